/*
 * Shows a full-screen help page whose text is picked from BasicInfo by the shared LANG value, and
 * closes on either its close button or the back key. Both exits return RESULT_OK with the
 * launching intent as result data, so the caller gets its own extras back.
 */
package kr.co.talbevex.gravitybrowser;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

public class AboutViewActivity extends Activity {
	public static final String TAG = "AboutViewActivity";
	
	TextView textAbout;
	ScrollView scrollView01;
	Button closeBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects a window feature request once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.about_view);
		
		textAbout = (TextView)findViewById(R.id.text_about);
		scrollView01 = (ScrollView) findViewById(R.id.scrollView01);

		setBottomButtons();		
		
		// The check is exact and case-sensitive, so only "KO" selects the Korean text; the empty
		// default or "ko" falls through to English.
		if (BasicInfo.LANG.equals("KO")) {
			textAbout.setText(BasicInfo.HELP_MESSAGE);
		} else {
			textAbout.setText(BasicInfo.HELP_MESSAGE_EN);
		}
		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	
	public void setBottomButtons() {
		
		closeBtn = (Button) findViewById(R.id.closeBtn);
		
		closeBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent retIntent = getIntent();
				setResult(Activity.RESULT_OK, retIntent);
				finish();
			}
		});
	}
	
	
	
	@Override
	public boolean onKeyDown(int nKeyCode, KeyEvent event) {
		switch (nKeyCode) {
		case KeyEvent.KEYCODE_BACK:
			Intent retIntent = getIntent();
			setResult(Activity.RESULT_OK, retIntent);
			finish();
			break;
		}
		return true;
	}
	
	
	
	@Override
	protected void onActivityResult(int nRequestCode, int nResultCode, Intent data) {
		super.onActivityResult(nRequestCode, nResultCode, data);
	}
	

}
