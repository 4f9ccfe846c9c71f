/*
 * Holds one favorite as an id string plus an Object array; the four-string constructor fills slots
 * 0, 1 and 2 with date, title and URL. compareTo reports only equality: it returns 0 when both
 * arrays have the same length and equal elements slot by slot, otherwise -1, and it throws when
 * this item has no array.
 */
package kr.co.talbevex.gravitybrowser;

public class FavorListItem
{
	private String sId;
	private boolean bSelectable = true;
	private Object[] mData;

	public FavorListItem(String _sId, String _sDate, String _sTitle, String _sContent)
	{
		sId = _sId;
		mData = new Object[3];
		mData[0] = _sDate;
		mData[1] = _sTitle;
		mData[2] = _sContent;
	}

	public FavorListItem(String sItemId, Object[] _obj)
	{
		sId = sItemId;
		mData = _obj;
	}

	public boolean isSelectable()
	{
		return bSelectable;
	}

	public void setSelectable(boolean isSelectable)
	{
		bSelectable = isSelectable;
	}

	public String getsId()
	{
		return sId;
	}

	public void setsId(String sItemId)
	{
		sId = sItemId;
	}

	public Object[] getData()
	{
		return mData;
	}

	public Object getData(int index)
	{
		// Indexes at or above the length, and a missing array, give null instead of an exception.
		return (mData != null && index < mData.length) ? mData[index] : null;
	}

	public void setData(String[] sObj)
	{
		mData = sObj;
	}

	public int compareTo(FavorListItem other)
	{
		if(this.mData == null)
		{
			throw new IllegalArgumentException();
		}
		Object[] objInfo = other.getData();
		if(this.mData.length != objInfo.length)
		{
			return -1;
		}
		for(int nI = 0; nI < this.mData.length; nI++)
		{
			Object sCompStr1 = this.mData[nI];
			Object sCompStr2 = objInfo[nI];
			if(!sCompStr1.equals(sCompStr2))
			{
				return -1;
			}
		}
		return 0;
	}
}
