package kr.co.talbevex.gravitybrowser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

public class UrlInsertActivity extends Activity {
	EditText urlEdit;
	Button goBtn;
	String sUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.url_insert);
		getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		
		urlEdit = (EditText)findViewById(R.id.urlEdit);
		goBtn = (Button)findViewById(R.id.goBtn);
		
		urlEdit.setText("http://");
		
		goBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sUrl = urlEdit.getText().toString();
				System.out.println("============================GO URL : "+sUrl);
				
				// If the prefix was left unchanged, nothing was entered, so the dialog finishes
				// without setting a result and the caller receives RESULT_CANCELED.
				if (sUrl.equals("http://")) {
					finish();
				} else {
					Intent intent = getIntent();
					intent.putExtra("URL", sUrl);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
	}
}
