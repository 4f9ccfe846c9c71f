/*
 * Backs the favorites ListView with an in-memory list of FavorListItem objects, drawing each row's
 * title and URL from slots 1 and 2 of the item. Each row's delete button removes matching rows
 * from the FAVOR table through MainActivity.mDatabase and then notifies the listener, which in
 * FavorListActivity rebuilds the list. The in-memory list itself is not changed by the delete.
 */
package kr.co.talbevex.gravitybrowser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FavorListAdapter extends BaseAdapter
{
	private List<FavorListItem> mItems = new ArrayList<FavorListItem>();

	private ListBtnClickListener listBtnClickListener;
	public interface ListBtnClickListener
	{
		void onListBtnClick(int position);
	}

	private Context mContext;

	public FavorListAdapter(Context context, ListBtnClickListener clickListener)
	{
		mContext = context;
		listBtnClickListener = clickListener;
	}

	public void clear()
	{
		mItems.clear();
	}

	public void addItem(FavorListItem item)
	{
		mItems.add(item);
	}

	public void delItem(int nPosition)
	{
		mItems.remove(nPosition);
	}

	public void delAllItem()
	{
		mItems.removeAll(mItems);
	}

	public void setListItems(List<FavorListItem> listItem)
	{
		// The given list is kept, not copied, so later changes by the caller show in the adapter.
		mItems = listItem;
	}

	public int getCount()
	{
		return mItems.size();
	}

	public Object getItem(int nPosition)
	{
		return mItems.get(nPosition);
	}

	public boolean areAllItemsSelectable()
	{
		return false;
	}

	public boolean isSelectable(int nPosition)
	{
		try
		{
			return mItems.get(nPosition).isSelectable();
		}
		catch (IndexOutOfBoundsException ex)
		{
			return false;
		}
	}

	public long getItemId(int nPosition)
	{
		return nPosition;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		String sTitle =	   (String)mItems.get(position).getData(1);
		String sContent =  (String)mItems.get(position).getData(2);
		
		if(convertView == null)
		{
			LayoutInflater vi = (LayoutInflater)parent.getContext().getSystemService(Context.
					LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.favor_list, parent, false);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.itemTitle);
		tv.setText(sTitle);
		
		tv = (TextView) convertView.findViewById(R.id.itemContent);
		tv.setText(sContent);

		//삭제버튼 이벤트
		ImageButton deleteBtn = (ImageButton)convertView.findViewById(R.id.deleteBtn);
		deleteBtn.setFocusable(false);
		// Rows are recycled, so the tag and listener are reset on every call; the click reads the
		// position from the tag, which always holds the row the view currently shows.
		deleteBtn.setTag(position);
		deleteBtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) 
			{
				int curId = (Integer)v.getTag();
				String sTitle = (String)mItems.get(curId).getData(1);

				DeleteFavor(sTitle);
				if(listBtnClickListener != null)
				{
					listBtnClickListener.onListBtnClick(curId);
				}
			}
		});

		return convertView;
	}

	public void DeleteFavor(String sTitle)
	{
		/** SQL 문장 추출 및 실행 **/
		// 작은따옴표를 이스케이프하여 SQL 문장이 깨지지 않도록 함
		String sSql = "delete from " + DatabaseUtil.TABLE_FAVOR + " where TITLE = '" + String.valueOf(sTitle).replace("'", "''") + "'";

		if(MainActivity.mDatabase != null)
		{
			MainActivity.mDatabase.execSQL(sSql);
		}
	}
}
