/*
 * Shows the saved favorites as a list sorted by title, reading them from the FAVOR table through
 * the shared MainActivity.mDatabase each time the list must refresh. The launching intent supplies
 * the current page's title and URL, which the add button forwards to AddFavorActivity; when that
 * activity returns, the list reloads. Tapping a row ends this activity with the row's URL as the
 * result. The adapter's delete button removes the row from the table and calls back here to
 * rebuild the adapter and reload.
 */
package kr.co.talbevex.gravitybrowser;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FavorListActivity extends Activity implements FavorListAdapter.ListBtnClickListener
{
	public static final String TAG = "FavorListActivity";

	FavorListAdapter favorListAdapter;
	ListView favorListView;
	String sCurUrl = "";
	String sCurTitle = "";

	// 광고
	AdView adView;

	// 버튼
	Button addBtn;
	Button closeBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// 타이틀바 삭제
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.favor_list_activity);

		Intent intent = getIntent();
		// getStringExtra gives null for an extra the caller did not set; these values are only
		// passed on to AddFavorActivity.
		sCurTitle = intent.getStringExtra("CURRENT_TITLE");
		sCurUrl = intent.getStringExtra("CURRENT_URL");

		//Admob
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		favorListView = (ListView)findViewById(R.id.lv_favor_list);
		favorListAdapter = new FavorListAdapter(this, this);
		favorListView.setAdapter(favorListAdapter);

		loadFavorListData();

		favorListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int nPosition, long lId)
			{
				selectFavor(nPosition);
			}
		});

		//등록 버튼
		addBtn = (Button)findViewById(R.id.addBtn);
		addBtn.setOnClickListener(new Button.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Log.d(TAG, "registBtn clicked.");

				Intent intent = new Intent(getApplicationContext(), AddFavorActivity.class);
				intent.putExtra("CURRENT_TITLE", sCurTitle);
				intent.putExtra("CURRENT_URL", sCurUrl);
				startActivityForResult(intent, BasicInfo.REQ_FAVOR_ADD_ACTIVITY);
			}
		});

		closeBtn = (Button)findViewById(R.id.closeBtn);
		closeBtn.setOnClickListener(new Button.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}

	/**
	 * 즐겨찾기 리스트 데이터 로딩
	 */
	public int loadFavorListData()
	{
		/** SQL 문장 추출 및 실행 **/
		String sSql = "select _id, INPUT_DATE, TITLE, CONTENT from " + DatabaseUtil.TABLE_FAVOR + " order by TITLE asc";

		// Stays -1 when the shared database is null, which lets callers tell an unavailable
		// database apart from an empty table, which gives 0.
		int nRecordCount = -1;
		if (MainActivity.mDatabase != null)
		{
			Cursor outCursor = MainActivity.mDatabase.rawQuery(sSql);
			nRecordCount = outCursor.getCount();
			Log.d(TAG, "cursor count : " + nRecordCount + "\n");

			// Clearing first keeps a reload from duplicating rows already in the adapter.
			favorListAdapter.clear();

			// 모든 레코드를 추가
			for (int nIx = 0; nIx < nRecordCount; nIx++)
			{
				// Each pass moves the cursor one row, so after nRecordCount passes every row has
				// been read once.
				outCursor.moveToNext();
				// Column indexes follow the select list, so 1 to 3 are INPUT_DATE, TITLE and
				// CONTENT, and _id at 0 is skipped; the item gets an empty id.
				String sInputDate = outCursor.getString(1);
				String sTitle = outCursor.getString(2);
				String sContent = outCursor.getString(3);
				Log.d(TAG,"sInputDate : "+sInputDate+", sTitle : "+sTitle+", sContent : "+sContent);
				//favorListAdapter 목록 추가
				favorListAdapter.addItem(new FavorListItem("", sInputDate, sTitle, sContent));
			}

			outCursor.close();
			favorListAdapter.notifyDataSetChanged();	//리스트 갱신

			return nRecordCount;
		}
		else 
		{
			return nRecordCount;
		}
	}

	/**
	 * 즐겨찾기 데이터 전송(전송 후 메인 화면(MainActivity)로 이동)
	 * @param nPosition
	 */
	private void selectFavor(int nPosition)
	{
		// 선택된 아이템의 데이터 추출
		FavorListItem item = (FavorListItem)favorListAdapter.getItem(nPosition);
		// Slot 2 holds the URL, in the order loadFavorListData passed the values to FavorListItem.
		String sContent = (String)item.getData(2); //Url
		
		//data 전달
		Intent intent = getIntent();
		// The URL goes back on the intent that started this activity, under the key FAVOR, for the
		// caller's onActivityResult.
		intent.putExtra("FAVOR", sContent);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 즐겨찾기 아이템 삭제 이벤트 처리. onListBtnClick : FavorListAdapter 에서 호출하는 이벤트 함수 
	 */
	@Override
	public void onListBtnClick(int nPosition)
	{
		// A new adapter is built and the whole list is reread from the table, so the row removed
		// by DeleteFavor disappears and every row's position tag matches the fresh data.
		favorListAdapter = new FavorListAdapter(this, this);
		favorListView.setAdapter(favorListAdapter);
		loadFavorListData();
	}

	@Override
	protected void onActivityResult(int nRequestCode, int nResultCode, Intent data)
	{
		super.onActivityResult(nRequestCode, nResultCode, data);

		switch(nRequestCode)
		{
			// This is the add button's request code. The list reloads whatever the result
			// code is.
			case BasicInfo.REQ_FAVOR_ADD_ACTIVITY:
			{
				System.out.println("================onActivityResult : REQ_FAVOR_ADD_ACTIVITY==============");
				loadFavorListData();
			}
			break;
		}
	}
}
