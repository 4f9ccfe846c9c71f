/*
 * Lets the user save a page's title and URL, passed in as intent extras, as a favorite row. Saving
 * first requires both fields to be non-blank and strips apostrophes from the title. It then looks
 * the title up in the favorites table of MainActivity's static database. A timestamped row is
 * inserted only when no row with that title exists, and a toast reports the outcome. Cancel closes
 * without writing.
 */
package kr.co.talbevex.gravitybrowser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AddFavorActivity extends Activity {
	public static final String TAG = "AddFavorActivity";

	EditText title_edit;
	EditText content_edit;
	Button saveBtn;
	Button cancelBtn;
	
	String sTitle = "";
	String sTitle2 = "";
	String sContent = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.add_favor_activity);

		title_edit = (EditText) findViewById(R.id.title_edit);
		content_edit = (EditText) findViewById(R.id.content_edit);
		saveBtn = (Button) findViewById(R.id.saveBtn);
		cancelBtn = (Button) findViewById(R.id.cancelBtn);
		
		Intent intent = getIntent();
		// Prefills both fields from the launching intent; the user may edit them before saving.
		sTitle = intent.getStringExtra(BasicInfo.KEY_CURRENT_TITLE); 
		title_edit.setText(sTitle);
		sContent = intent.getStringExtra(BasicInfo.KEY_CURRENT_URL); 
		content_edit.setText(sContent);
		
		saveBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Boolean bParsed = parseValues();
				if (bParsed == true) {
					sTitle = title_edit.getText().toString();
					sContent = content_edit.getText().toString();
					
					// Apostrophes are removed from the title before the duplicate check and the
					// insert, so "Bob's page" is stored and compared as "Bobs page"; the URL keeps
					// its characters.
					sTitle2 = sTitle.replace("'", "");
					SaveFavor(sTitle2, sContent);
					// Closes after every save attempt that passed validation, including the
					// duplicate case, once the toast has been queued.
					finish();
				}				
			}
		});	
		
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();		
			}
		});
		
	}
	
	// Main UI layout에 표시되는 제목과 컨텐츠 값을 가져온다
	private boolean parseValues() {

		boolean isParsed = false;
		// These locals shadow the sTitle and sContent fields, so validation never changes the
		// fields. Both values must be non-blank after trimming: "   " trims to length 0, shows the
		// input dialog and returns false.
		String sTitle = title_edit.getText().toString();
		String sContent = content_edit.getText().toString();
		
		if (sTitle.trim().length() < 1) {
			showDialog(BasicInfo.CONFIRM_TEXT_INPUT);
		} else if (sContent.trim().length() < 1) {
			showDialog(BasicInfo.CONFIRM_TEXT_INPUT);
		} else {
			isParsed = true;
		}

		return isParsed;
	}
	
	@Override
	protected Dialog onCreateDialog(int nId) {
		AlertDialog.Builder builder = null;
		switch (nId) {

		case BasicInfo.CONFIRM_TEXT_INPUT:  // 키보드로 텍스트를 입력
			// The framework calls this on the first showDialog for an id and reuses the created
			// dialog after that, so later calls show the same instance.
			builder = new AlertDialog.Builder(this);

			String sAppName = this.getResources().getString(R.string.app_name);            
			builder.setTitle(sAppName);
			
			String sTextInput = this.getResources().getString(R.string.text_input);            
			builder.setMessage(sTextInput);

			String sConfirmBtn2 = this.getResources().getString(R.string.ok_text);            
			// The OK listener is empty; the dialog closes by default and the user stays on the
			// form to fix the input.
			builder.setPositiveButton(sConfirmBtn2, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int nWhichButton) {
				}
			});
			break;        
		}
		return builder.create();
	}
	
	
	@Override
	protected void onActivityResult(int nRequestCode, int nResultCode, Intent intent) {
		super.onActivityResult(nRequestCode, nResultCode, intent);

		Log.d(TAG, "nRequestCode : " + nRequestCode + "nResultCode : " + nResultCode);
	}
	
	public void SaveFavor(String sTitle, String sContent) {
		
		// One or more existing rows with this title count as a duplicate, so the title alone
		// decides uniqueness even when the URLs differ.
		int nCount = CountFavor(sTitle);
		if (nCount == 0) {        			
			InsertFavor(getDateTime(), sTitle, sContent);
			
			String sNoti = this.getResources().getString(R.string.save_success);
			Toast.makeText(this, sNoti, Toast.LENGTH_LONG).show();			
		} else {
			String sNoti = this.getResources().getString(R.string.save_already);
			Toast.makeText(this, sNoti, Toast.LENGTH_LONG).show();	
		}        	        	        
	}
	
	public int CountFavor(String sTitle) {
		// single quotes are doubled so the value stays inside the SQL literal
		String sSql = "select _id, INPUT_DATE, TITLE from " + DatabaseUtil.TABLE_FAVOR + " where TITLE = '" + sTitle.replace("'", "''") + "'";
    	
		int nRecordCount = 0;

		// With no open database the count stays 0, so SaveFavor goes on to the insert path.
		if(MainActivity.mDatabase != null){
			Cursor outCursor = MainActivity.mDatabase.rawQuery(sSql);

			nRecordCount = outCursor.getCount();
			Log.d(TAG, "cursor count : " + nRecordCount + "\n");

			outCursor.close();
		}

		return nRecordCount;
	}
	
	public void InsertFavor(String sInputDate, String sTitle, String sContent) {
		// single quotes are doubled so the values stay inside the SQL literals
		String sSql = "insert into " + DatabaseUtil.TABLE_FAVOR + "(INPUT_DATE, TITLE, CONTENT) values(DATETIME('" + sInputDate + "'), '" + sTitle.replace("'", "''") + "', '" + sContent.replace("'", "''") + "')";
		Log.d(TAG, "SQL : " + sSql);
    	
		// Without a database the insert is skipped and nothing is written.
		if(MainActivity.mDatabase != null){
			MainActivity.mDatabase.execSQL(sSql);
		}
	}

	public String getDateTime() {
		// Produces "yyyy-MM-dd HH:mm:ss", the text form that SQLite's DATETIME() parses in
		// InsertFavor, with a 24-hour hour.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Date date = new Date();
		String sDateTime = dateFormat.format(date);
		
		return sDateTime;
	}
	    
	public interface ListBtnClickListener 
	{
    	void onListBtnClick(int buttonIndex);
	}    
}
