/*
 * Shows a settings dialog for editing the home page URL and the scroll speed, then returns them to
 * the caller. The speed is loaded from PreferenceUtil into the shared BasicInfo.nScrollSpeed,
 * edited on the seek bar through nSpeed, and written back to both on save. The home URL arrives in
 * the HOME_URL extra; on save it is stored and also returned in the HOME extra with RESULT_OK.
 * Cancel closes the dialog without saving anything.
 */
package kr.co.talbevex.gravitybrowser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;

public class SettingActivity extends Activity {
	EditText homeEdit;
	Button saveBtn, cancelBtn;
	String sHome;
	PreferenceUtil pu;
	SeekBar seekbar;
	int nSpeed = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting);
		getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		
		homeEdit = (EditText)findViewById(R.id.homeEdit);
		saveBtn = (Button)findViewById(R.id.saveBtn);
		cancelBtn = (Button)findViewById(R.id.cancelBtn);
		
		pu = new PreferenceUtil(getApplicationContext());
		
		// A stored speed of 0 is treated as unset and replaced with DEFAULT_SPEED, so 0 can never
		// be kept as a speed.
		BasicInfo.nScrollSpeed = pu.getInt("PREF_SPEED_KEY");
		if (BasicInfo.nScrollSpeed == 0)
			BasicInfo.nScrollSpeed = BasicInfo.DEFAULT_SPEED;
		nSpeed = BasicInfo.nScrollSpeed;
		
		sHome = getIntent().getStringExtra("HOME_URL");
		homeEdit.setText(sHome);
		
		// Reads the text back from the field, so the check tests what is shown rather than the raw
		// extra.
		sHome = homeEdit.getText().toString();
		if (sHome.equals("") || sHome.equals("0")) {
			homeEdit.setText("http://www.naver.com");
		}
		
		seekbar = (SeekBar)findViewById(R.id.seekbar01);
		seekbar.setProgress(BasicInfo.nScrollSpeed);
		seekbar.setOnSeekBarChangeListener(new MyOnSeekBarChangeListener());
		
		saveBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sHome = homeEdit.getText().toString();
				System.out.println("============================HOME URL : "+sHome);
				
				// nSpeed reaches the shared value only here, so moving the seek bar and then
				// cancelling leaves the speed unchanged.
				BasicInfo.nScrollSpeed = nSpeed;
				pu.putInt("PREF_SPEED_KEY", BasicInfo.nScrollSpeed);
				
				// The speed has already been saved at this point, so an empty home URL still keeps
				// the new speed but sets no result.
				if (sHome.equals("")) {
					finish();
				} else {
					pu.putString("PREF_HOME_KEY", sHome);
					// Reuses the launching intent as the result, so the caller also gets back its
					// own HOME_URL extra.
					Intent intent = getIntent();
					intent.putExtra("HOME", sHome);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
		
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	class MyOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
		// Clamps the scroll speed to the range 1..20
		public void onProgressChanged(SeekBar seekBar, int nProgress, boolean fromUser) {
			if (nProgress < BasicInfo.MIN_SPEED)
				nSpeed = BasicInfo.MIN_SPEED;
			else if (nProgress > BasicInfo.MAX_SPEED)
				nSpeed = BasicInfo.MAX_SPEED;
			else
				nSpeed = nProgress;
		}
		
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}
		
		public void onStopTrackingTouch1(SeekBar seekBar) {
			
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			
		}
	}
}
