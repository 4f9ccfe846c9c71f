/*
 * Hosts a browser whose page can be scrolled by tilting the device. onCreate sets up storage
 * paths, the favorites table (seeding defaults when it is empty), the WebView and the toolbar
 * buttons, and loads saved tilt settings into the shared static fields of BasicInfo. Each
 * accelerometer reading goes to onSensorChanged. While the toggle is off, the reading is saved as
 * the reference posture; while it is on, the reading's difference from that reference moves the
 * page's scroll offset. Child screens (settings, URL entry, favorites, file picker) report back
 * through onActivityResult, which tells them apart by request code.
 */
package kr.co.talbevex.gravitybrowser;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends Activity implements SensorEventListener {
	
	private ProgressBar progressBar;
	public static final String TAG = "MainActivity";
	private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private CustomWebView webView;
    /**
     * Last accelerometer x, y and z values in m/s², copied from the event only while tilt
     * scrolling is on.
     */
    float fX, fY, fZ;
    FrameLayout fL;
    PreferenceUtil pu;
    
    ImageButton backwardButton;
    ImageButton forwardButton;
    ImageButton reloadButton;
    ImageButton settingButton;
    ImageButton favorButton;        
    ImageButton helpButton; 
    ImageButton homeButton;
    Button urlButton;
    
    /**
     * Target vertical scroll offset in pixels. Each sensor event rebuilds it from
     * BasicInfo.nCurPointY before adding that event's movement.
     */
    int nPointY = 0;
    ToggleButton tb;
    String sUrl = "";
    
    /**
     * File Uri handed to the camera app as its output target; onActivityResult falls back to it
     * when the result carries no data Intent.
     */
    public Uri mCapturedImageURI = null;
    public Uri imageUri;
    /**
     * Must differ from every BasicInfo.REQ_ constant, because they share one switch in
     * onActivityResult and duplicate case labels do not compile.
     */
    private final static int FILECHOOSER_RESULTCODE = 2888;
    /**
     * Callback for the pending file request. It is set when a chooser opens and cleared once a
     * result is delivered, so a stray later result finds null and is ignored.
     */
    public ValueCallback<Uri> mUploadMessage;
    
    Calendar mCalendar = Calendar.getInstance();
    
    /**
     * Static, so it outlives this activity instance; openDatabase closes any earlier connection
     * before replacing it.
     */
    public static DatabaseUtil mDatabase = null;	
    
    public static final String MARKET_DETAIL = "market://detail";
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);         
        
        // Runs first so that BasicInfo.FOLDER_PHOTO and DATABASE_NAME already carry the
        // external-storage prefix when later steps read them.
        SDCardCheck();        
        
        Locale locale = getResources().getConfiguration().locale;
        String sLanguage = locale.getLanguage();
        // Upper-cased language code, e.g. "ko" becomes "KO". It is compared with "KO" to choose
        // the default home page and the default favorites.
        BasicInfo.LANG = sLanguage.toUpperCase();
        
        openDatabase();
        
        // Needs the table that openDatabase just created, so the two calls must stay in this
        // order.
        makeBaseUrl();
        
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
		// Stays hidden until onPageStarted shows it, and onPageFinished hides it again.
		progressBar.setVisibility(View.GONE);        
        
        // 가속도 센서 얻어오기
        mSensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        
        webView = (CustomWebView) findViewById(R.id.CustomWebView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);        
        webView.setNetworkAvailable(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);

        // 기본 캐시 모드 사용
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        registerForContextMenu(webView);        
        webView.requestFocus(View.FOCUS_DOWN);
        
        webSettings.setUseWideViewPort(true);
        webSettings.setSaveFormData(true);
        webSettings.setAppCacheEnabled(true);
        
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        
        pu = new PreferenceUtil(getApplicationContext());
        // Restores the tilt toggle, the reference posture, the page size, the home URL and the
        // scroll speed saved by earlier runs.
        BasicInfo.nRelFlag = pu.getInt("PREF_REL_KEY");
        BasicInfo.fCurY = pu.getFloat("PREF_CURY_KEY");
        BasicInfo.fCurZ = pu.getFloat("PREF_CURZ_KEY");
        BasicInfo.nSize = pu.getInt("PREF_SIZE_KEY");
        BasicInfo.sHomeUrl = pu.getString("PREF_HOME_KEY");
        BasicInfo.nScrollSpeed = pu.getInt("PREF_SPEED_KEY");
        
        // An empty saved home URL means none was ever chosen, so a default is picked by device
        // language.
        if (BasicInfo.sHomeUrl.equals("")) {
        	if (BasicInfo.LANG.equals("KO")) {
        		BasicInfo.sHomeUrl = "https://m.naver.com/";
        	} else {
        		BasicInfo.sHomeUrl = "https://m.google.com/";
        	}
        }
        // A speed of 0 is treated as unset. Left at 0, every tilt step would multiply to no
        // movement.
        if (BasicInfo.nScrollSpeed == 0) BasicInfo.nScrollSpeed = BasicInfo.DEFAULT_SPEED;
        
        System.out.println("====================== nRelFlag : " + BasicInfo.nRelFlag);
        System.out.println("====================== fCurY : " + BasicInfo.fCurY);
        System.out.println("====================== fCurZ : " + BasicInfo.fCurZ);
        System.out.println("====================== nSize : " + BasicInfo.nSize);
        System.out.println("====================== sHomeUrl : " + BasicInfo.sHomeUrl);
        System.out.println("====================== nScrollSpeed : " + BasicInfo.nScrollSpeed);
        
        
        webView.setOnScrollChangedCallback(new CustomWebView.OnScrollChangedCallback() {
			
			@Override
			public void onScroll(int l, int t) {
				// Keeps BasicInfo.nCurPointY equal to the real scroll position, so tilt scrolling
				// resumes from wherever the user last scrolled by hand.
				BasicInfo.nCurPointY = webView.getScrollY();
			}
		});
        
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads inside this WebView; returning true stops the system from
                // handing it to another app.
                view.loadUrl(url);
                return true;
            }
            
            @Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
            	progressBar.setVisibility(View.VISIBLE);
				super.onPageStarted(view, url, favicon);
			}

            @Override
			public void onPageFinished(WebView view, String url) {
            	progressBar.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			} 
            
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url,
                    String message, JsResult result) {

                // Confirms the alert at once, so the page's script carries on without waiting for
                // the user.
                result.confirm();
                return super.onJsAlert(view, url, message, result);
            }

	        // 카메라 촬영 또는 이미지 선택
	        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) 
	        {
	        	// Carries no @Override and is called by onShowFileChooser below. Unlike the
	        	// activity's own overloads, it offers camera capture as well as picking an image,
	        	// and the result arrives under FILECHOOSER_RESULTCODE.
	        	mUploadMessage = uploadMsg;
	        	// The camera writes the photo to a new file in FOLDER_PHOTO, named by the time.
	        	File photoFolder = new File(BasicInfo.FOLDER_PHOTO);
	        	photoFolder.mkdirs();
	        	// The name is the current time in BasicInfo.dateTimeFormat plus ".jpg", so each
	        	// capture gets its own file.
	        	mCapturedImageURI = Uri.fromFile(new File(photoFolder, BasicInfo.dateTimeFormat.format(new Date()) + ".jpg"));
	        	Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	        	captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);

	        	Intent i = new Intent(Intent.ACTION_GET_CONTENT);
	        	i.addCategory(Intent.CATEGORY_OPENABLE);
	        	i.setType("image/*");
	        	Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
	        	// EXTRA_INITIAL_INTENTS lists the camera as an extra choice next to the image
	        	// pickers in the same dialog.
	        	chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[] { captureIntent });
	
	        	startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
	        }

	        // Android 5.0 and later ask for a file in this form; the page gets the Uri as an array.
	        @Override
	        public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
	        {
	        	openFileChooser(new ValueCallback<Uri>() {
	        		@Override
	        		public void onReceiveValue(Uri value) {
	        			// A cancelled pick arrives as null and is passed on as null rather than as
	        			// an empty array. The accept types and capture hint from fileChooserParams
	        			// are not used.
	        			filePathCallback.onReceiveValue(value == null ? null : new Uri[] { value });
	        		}
	        	}, "", "");
	        	// Returning true tells the WebView that this code now owns filePathCallback and
	        	// will answer it.
	        	return true;
	        }
            
        });    
        
        // sCurPage is written in onPause. When it is non-empty, the activity is being recreated in
        // the same process, so the last page reopens instead of home.
        if (BasicInfo.sCurPage.length() > 0) {
        	 webView.loadUrl(BasicInfo.sCurPage);
        } else {
        	webView.loadUrl(BasicInfo.sHomeUrl);
        }
        
        
        tb = (ToggleButton)findViewById(R.id.toggleButton);
        // The toggle's look and checked state follow the restored flag, 1 meaning tilt scrolling
        // is on.
        if (BasicInfo.nRelFlag == 1) {
        	tb.setBackgroundResource(R.drawable.on);
        	tb.setChecked(true);
        } else {
        	tb.setBackgroundResource(R.drawable.off);
        	tb.setChecked(false);
        }
        
        tb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(tb.isChecked()){
                	tb.setBackgroundResource(R.drawable.on);
                	BasicInfo.nRelFlag = 1;
                	pu.putInt("PREF_REL_KEY", BasicInfo.nRelFlag);                	
                	// Page height in screen pixels, content height times zoom, e.g. 2000 × 1.5 =
                	// 3000. onSensorChanged uses it as the upper scroll limit.
                	BasicInfo.nSize = (int)Math.floor(webView.getContentHeight() * webView.getScale());
                	pu.putInt("PREF_SIZE_KEY", BasicInfo.nSize);
                	
                	// Scrolling starts from the current position, so switching on does not make
                	// the page jump.
                	nPointY = BasicInfo.nCurPointY;                	
                    webView.setScrollY(nPointY);
                    System.out.println("====================== nSize : " + BasicInfo.nSize);
                    System.out.println("====================== nPointY : " + nPointY);
                    
                    // 센서 리스너를 새 주기로 다시 등록
                    onPause();                	
                	onResume();
                	
                }else{                 	
                	tb.setBackgroundResource(R.drawable.off);
                	// From now on, each reading in onSensorChanged overwrites and saves the
                	// reference posture fCurY and fCurZ.
                	BasicInfo.nRelFlag = 0;
                	pu.putInt("PREF_REL_KEY", BasicInfo.nRelFlag);
                	
                	onPause();                	
                	onResume();
                	                	
                }
            }
        });
        
        //goBack
        backwardButton = (ImageButton)findViewById(R.id.backwardBtn);        
        backwardButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Log.d(TAG, "backwardButton clicked.");
            	webView.goBack();
            }
        });
        
        //goForward
        forwardButton = (ImageButton)findViewById(R.id.forwardBtn);        
        forwardButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Log.d(TAG, "forwardButton clicked.");
            	webView.goForward();
            }
        });
        
        //reloading
        reloadButton = (ImageButton)findViewById(R.id.reloadBtn);        
        reloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Log.d(TAG, "reloadButton clicked.");
            	webView.reload();
            }
        });
        
        //help
        helpButton = (ImageButton)findViewById(R.id.helpBtn);        
        helpButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Log.d(TAG, "helpButton clicked.");
            	
            	Intent intent = new Intent(getApplicationContext(), AboutViewActivity.class);
        		// This request code has no case in onActivityResult, so its result falls to
        		// default and is ignored.
        		startActivityForResult(intent, BasicInfo.REQ_HELP_ACTIVITY);
            }
        });
        
        //설정 버튼
        settingButton = (ImageButton)findViewById(R.id.settingBtn);        
        settingButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Log.d(TAG, "settingButton clicked.");
            	
            	Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
            	// The settings screen receives the current home URL and returns the new one under
            	// "HOME".
            	intent.putExtra("HOME_URL", BasicInfo.sHomeUrl);
        		startActivityForResult(intent, BasicInfo.REQ_SETTING_ACTIVITY);
            }
        });
        
      //즐겨찾기 버튼
        favorButton = (ImageButton)findViewById(R.id.favorBtn);        
        favorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Log.d(TAG, "favorButton clicked.");
            	
            	String sCurUrl = webView.getUrl();
            	String sCurTitle = webView.getTitle();
            	
            	Intent intent = new Intent(getApplicationContext(), FavorListActivity.class);
            	intent.putExtra("CURRENT_TITLE", sCurTitle);
            	intent.putExtra("CURRENT_URL", sCurUrl);
        		// The favorites screen receives the current page and returns a chosen URL under
        		// "FAVOR".
        		startActivityForResult(intent, BasicInfo.REQ_FAVOR_ACTIVITY);
            }
        });
        
      //URL 버튼
        urlButton = (Button)findViewById(R.id.urlBtn);        
        urlButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Log.d(TAG, "urlButton clicked.");
            	Intent intent = new Intent(getApplicationContext(), UrlInsertActivity.class);
        		// The URL entry screen returns the address to open under "URL".
        		startActivityForResult(intent, BasicInfo.REQ_URL_ACTIVITY);
            }
        });
        
      //홈 버튼
        homeButton = (ImageButton)findViewById(R.id.homeBtn);        
        homeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Log.d(TAG, "homeButton clicked.");
            	webView.loadUrl(BasicInfo.sHomeUrl);
            }
        });
        
    }
    
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) { 
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    	// Each branch adds to the offset on every event, so holding a tilt keeps the page moving.
    	// Axis values are truncated before subtracting, e.g. 5.9 and 5.1 both become 5 and give no
    	// movement. With the reference Z at 0 or above and fZ at 0 or above, the step is the Y
    	// difference times the speed: fCurY 5, fY 7.3 and speed 10 give (7−5)×10 = +20 px.
    	if (BasicInfo.nRelFlag == 1) {
    		fX = event.values[0];
    		fY = event.values[1];
    		fZ = event.values[2];
        	
        	nPointY = BasicInfo.nCurPointY;
        	if (BasicInfo.fCurZ >= 0) {
        		if (fZ >= 0) {
        			nPointY += ((int)fY - (int)BasicInfo.fCurY)*BasicInfo.nScrollSpeed;
        		} else if (fY > BasicInfo.fCurY){
        			nPointY += ((int)fY - (int)BasicInfo.fCurY)*BasicInfo.nScrollSpeed;
        			nPointY -= (int)(fZ)*BasicInfo.nScrollSpeed;
        		} else {
        			nPointY -= (int)(fZ)*BasicInfo.nScrollSpeed;
        		}
        	} else {
        		// The reference was taken face-down (fCurZ negative), so the Z difference drives
        		// the scroll instead. fCurZ −3, fZ −5 and speed 10 give −((−5)−(−3))×10 = +20 px.
        		if (fY >= 0) {
        			nPointY -= ((int)fZ - (int)BasicInfo.fCurZ)*BasicInfo.nScrollSpeed;
        		} else if (fZ < BasicInfo.fCurZ){
        			nPointY -= ((int)fZ - (int)BasicInfo.fCurZ)*BasicInfo.nScrollSpeed;
        			nPointY -= (int)(fY)*BasicInfo.nScrollSpeed;
        		} else {
        			nPointY -= (int)(fY)*BasicInfo.nScrollSpeed;
        		}
        	}
        		
        	// Recomputed on every event because the page height changes as content loads or the
        	// zoom changes. It is also saved on every event.
        	BasicInfo.nSize = (int)Math.floor(webView.getContentHeight() * webView.getScale());
        	pu.putInt("PREF_SIZE_KEY", BasicInfo.nSize);
        	
        	// Clamps to the page height, e.g. 3050 becomes 3000. When nSize is 0, the height is
        	// not known yet, so no upper limit is applied.
        	if (nPointY > BasicInfo.nSize && BasicInfo.nSize > 0) {
        		nPointY = BasicInfo.nSize;
        	}
        	
        	if (nPointY < 0) {
        		nPointY = 0;
        	}
        	
            // Movement only builds up across events as the scroll callback copies the page's
            // scroll position back into BasicInfo.nCurPointY, where the next event starts.
            webView.setScrollY(nPointY);   
    	}
    	
    	// A separate check, not an else. While tilt scrolling is off, every reading replaces the
    	// saved Y and Z reference, so the posture held when the toggle is switched on becomes the
    	// zero point.
    	if (BasicInfo.nRelFlag == 0) {
    		BasicInfo.fCurY = event.values[1];
        	BasicInfo.fCurZ = event.values[2];
        	pu.putFloat("PREF_CURY_KEY", BasicInfo.fCurY);
        	pu.putFloat("PREF_CURZ_KEY",BasicInfo.fCurZ);
    	}

    }

    @Override
    protected void onResume() {
        super.onResume();    
        // While the code only records the reference, the slower normal rate is enough. The game
        // rate, used while scrolling, delivers readings more often, so motion is smoother.
        if (BasicInfo.nRelFlag == 0) {
        	// Register a listener for the sensor. 
        	mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
        	mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Be sure to unregister the sensor when the activity pauses. 
        mSensorManager.unregisterListener(this);
        
        // Stored in static state so the next onCreate reopens this page instead of the home URL.
        // Before any page has loaded there is no URL, and "" makes the next onCreate open home.
        BasicInfo.sCurPage = webView.getUrl() == null ? "" : webView.getUrl();        
        
    }
    
  //액티비티가 종료될 때 호출되는 함수
    protected void onDestroy() {
    	super.onDestroy();
    	// onPause has already unregistered by this point; this call repeats it.
    	mSensorManager.unregisterListener(this);
    }
    
    /**
     * Prefixes the photo folder and database name with the external storage root.
     * BasicInfo.ExternalChecked keeps this to once per process: without it, every onCreate would
     * prepend the root again and double the path.
     */
    public void SDCardCheck() {
		// SD 카드 마운트 확인
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// When storage is not mounted, only a notice is shown, and the paths keep their
			// unprefixed values.
			String sSdcardNotiText = getResources().getString(R.string.sdcard_noti_text);
			Toast.makeText(this, sSdcardNotiText,
					Toast.LENGTH_LONG).show();
			
		} else {
			String sExternalPath = Environment.getExternalStorageDirectory().getAbsolutePath();

			if (!BasicInfo.ExternalChecked && sExternalPath != null) {
				BasicInfo.ExternalPath = sExternalPath + File.separator;
				
				Log.d(TAG, "ExternalPath : " + BasicInfo.ExternalPath);

				BasicInfo.FOLDER_PHOTO = BasicInfo.ExternalPath + BasicInfo.FOLDER_PHOTO; 								
				BasicInfo.DATABASE_NAME = BasicInfo.ExternalPath + BasicInfo.DATABASE_NAME;
				
				Log.d(TAG, "FOLDER_PHOTO : " + BasicInfo.FOLDER_PHOTO);

				BasicInfo.ExternalChecked = true;
			}
		}
	}
    
    @Override
    public void onBackPressed() { 

        // Back steps through page history first and closes the activity only when there is none.
        // Resetting BasicInfo.nCurPointY means a fresh start begins at the top.
        if(webView.canGoBack()) webView.goBack();  	        
        else {          
           
            finish();
            BasicInfo.nCurPointY = 0;
            
        }
    }
    
  //startActivityForResult()로 호출한 액티비티의 결과를 requestCode로 구분하여 처리
  	@Override
  	protected void onActivityResult(int nRequestCode, int nResultCode, Intent data) {
  		super.onActivityResult(nRequestCode, nResultCode, data);

  		System.out.println("=====nRequestCode : " + nRequestCode + ", nResultCode : " + nResultCode);
  		switch (nRequestCode) {	  		
  		
  		case BasicInfo.REQ_SETTING_ACTIVITY:
  			if (nResultCode == RESULT_OK) {
  				// A RESULT_OK from settings is expected to carry extras with the new home URL.
  				// Only the static field is updated here.
  				BasicInfo.sHomeUrl = data.getExtras().getString("HOME");  
  				System.out.println("============================HOME URL : " + BasicInfo.sHomeUrl);
  			}
  			break;
  			
  		case BasicInfo.REQ_URL_ACTIVITY:
  			if (nResultCode == RESULT_OK) {
  				sUrl = data.getExtras().getString("URL");
            	System.out.println("============================GO URL : " + sUrl);
  				webView.loadUrl(sUrl);
  				
  			}
  			break;
  			
  		case BasicInfo.REQ_FAVOR_ACTIVITY:
  			if (nResultCode == RESULT_OK) {
  				String sFavorUrl = data.getStringExtra("FAVOR");
            	System.out.println("sFavorUrl : " + sFavorUrl);
  				webView.loadUrl(sFavorUrl);  			
  			}
  			break;
  			   			
  		case FILECHOOSER_RESULTCODE:
  			
	  		// No chooser is waiting, so the result is ignored.
	  		if (null == mUploadMessage) {
	  			break; 			
  			}

  			try { 

  				if (nResultCode != RESULT_OK) {  		
  					// Cancelled: the page receives null, meaning no file was chosen.
  					imageUri = null;      
  				} else { 

  					// A camera that wrote to EXTRA_OUTPUT may return no Intent, so the pre-made
  					// file Uri stands in. A picker's selection arrives as data.getData().
  					if(data == null)
  						imageUri = mCapturedImageURI;
  					else         
  						imageUri = data.getData();  					

  				} 
  			} catch (Exception e) {

  				Toast.makeText(getApplicationContext(), "activity :" + e, Toast.LENGTH_LONG).show();
  			} 

  			// Delivered even after an exception, with whatever imageUri holds. The callback is
  			// then dropped, so it is answered once only.
  			mUploadMessage.onReceiveValue(imageUri);
  			mUploadMessage = null;
  		
  			break;
  			
  		default:
  			break;
  		}
  		
  	}
  	
	/**
	 * Activity-level overloads. The two-argument form opens an image picker without a camera
	 * option, and the other two forward to it, ignoring acceptType and capture.
	 */
	public void openFileChooser(ValueCallback<Uri> uploadMsg) {

        openFileChooser(uploadMsg, "");

    }

    public void openFileChooser( ValueCallback<Uri> uploadMsg, String acceptType ) {

        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {  

        openFileChooser(uploadMsg, "");

    }
    
  //데이터베이스 열기
  	public void openDatabase() {
  		
  	    // Closes a connection left by an earlier instance, e.g. after the activity is recreated,
  	    // before getting a fresh one.
  	    if (mDatabase != null) {
  	        mDatabase.close();
  	        mDatabase = null;
  	    }

  	    mDatabase = DatabaseUtil.getInstance(this);
  	    boolean bOpen = mDatabase.open();
  	    if (bOpen) {
  	        Log.d(TAG, "database is open.");
  	    } else {
  	        Log.d(TAG, "database is not open.");
  	    }

  	    // create table if not exists
  	    System.out.println("creating table [" + DatabaseUtil.TABLE_FAVOR + "].");

  	    // TITLE holds the display name and CONTENT the URL, as the seed rows show. INPUT_DATE
  	    // defaults to the insert time.
  	    String sCreateSql = "create table if not exists " + DatabaseUtil.TABLE_FAVOR + "("
  	            + "  _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
  	            + "  INPUT_DATE TIMESTAMP DEFAULT CURRENT_TIMESTAMP, "
  	            + "  TITLE TEXT DEFAULT '', "
  	            + "  CONTENT TEXT DEFAULT ''"
  	            + ")";
		
		if (mDatabase != null) {

			mDatabase.execSQL(sCreateSql);
		}
		
  	}
  	
  	public String getDateTime() {
  	    // Produces the "yyyy-MM-dd HH:mm:ss" form that the SQLite DATETIME() call in makeBaseUrl
  	    // accepts.
  	    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
  	    Date date = new Date();
  	    String sDateTime = dateFormat.format(date);

  	    return sDateTime;
  	}
  	
  //즐겨찾기 추가
  	public int makeBaseUrl() {
  		
  		String sSql = "select _id"
        + ", INPUT_DATE"
        + ", TITLE"
        + ", CONTENT"
        + " from " + DatabaseUtil.TABLE_FAVOR + " order by TITLE asc";

		Cursor outCursor;
		int nRecordCount = -1;

		if (mDatabase != null) {
			outCursor = mDatabase.rawQuery(sSql);

			nRecordCount = outCursor.getCount();
			outCursor.close();
			Log.d(TAG, "makeBaseUrl(). cursor count : " + nRecordCount + "\n");

			// 등록이 안되어 있으면 기본 즐겨찾기 데이타 생성하는 곳.
			if (nRecordCount == 0) {
				// One timestamp is shared by all the seeded rows.
				String sInputDate = getDateTime();
				String sTitle = "", sContent = "";
				
				if (BasicInfo.LANG.equals("KO")) {
					// Runs for nIx 1 to 17, giving seventeen entries; 17 falls through to the
					// final else.
					for (int nIx = 1; nIx < 18; nIx++) {
						if (nIx == 1) {
							sTitle = "네이버";
							sContent = "https://m.naver.com/";
						} else if (nIx == 2) {
							sTitle = "다음";
							sContent = "https://m.daum.net/";
						} else if (nIx == 3) {
							sTitle = "네이트";
							sContent = "http://m.nate.com/";
						} else if (nIx == 4) {
							sTitle = "구글";
							sContent = "https://m.google.com/";
						} else if (nIx == 5) {
							sTitle = "보배드림";
							sContent = "http://m.bobaedream.co.kr/";
						} else if (nIx == 6) {
							sTitle = "오늘의유머";
							sContent = "http://m.todayhumor.co.kr/";
						} else if (nIx == 7) {
							sTitle = "SLR클럽";
							sContent = "http://m.slrclub.com/";
						} else if (nIx == 8) {
							sTitle = "뽐뿌";
							sContent = "http://m.ppomppu.co.kr/";
						} else if (nIx == 9) {
							sTitle = "일간베스트";
							sContent = "http://www.ilbe.com/";
						} else if (nIx == 10) {
							sTitle = "루리웹";
							sContent = "http://bbs.ruliweb.com/";
						} else if (nIx == 11) {
							sTitle = "엠엘비파크";
							sContent = "http://mlbpark.donga.com/mp/";
						} else if (nIx == 12) {
							sTitle = "개드립";
							sContent = "http://www.dogdrip.net/";
						} else if (nIx == 13) {
							sTitle = "82쿡";
							sContent = "http://www.82cook.com/";
						} else if (nIx == 14) {
							sTitle = "클리앙";
							sContent = "https://www.clien.net/";
						} else if (nIx == 15) {
							sTitle = "인벤";
							sContent = "http://www.inven.co.kr/";
						} else if (nIx == 16) {
							sTitle = "딴지일보";
							sContent = "http://www.ddanzi.com/";
						} else {
							sTitle = "파코즈";
							sContent = "http://ipod.parkoz.com/";
						}

						// Title and URL go between single quotes as they are, so seed values must
						// contain no single quote.
						sSql = "insert into " + DatabaseUtil.TABLE_FAVOR 
								+ "(INPUT_DATE, TITLE, CONTENT) values(" 
								+ "DATETIME('" + sInputDate + "')" 
								+ ", '" + sTitle + "'" 
								+ ", '" + sContent + "')";
						
						Log.d("MainActivity", "SQL : " + sSql);
						
						if (mDatabase != null) mDatabase.execSQL(sSql);
					}
				} else {
					// Languages other than Korean get a single default bookmark.
					sTitle = "Google";
					sContent = "http://m.google.com/";
					
					sSql = "insert into " + DatabaseUtil.TABLE_FAVOR 
							+ "(INPUT_DATE, TITLE, CONTENT) values(" 
							+ "DATETIME('" + sInputDate + "')" 
							+ ", '" + sTitle + "'" 
							+ ", '" + sContent + "')";
					
					Log.d("MainActivity", "SQL : " + sSql);
					
					if (mDatabase != null) mDatabase.execSQL(sSql);
				}
				
			}
		}
		return nRecordCount;
  		
  	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }    

    // The menu's Settings item opens the same screen as the settings button.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // performClick runs the settings button's listener and returns true because a listener is
        // set, marking the item handled.
        if (item.getItemId() == R.id.action_settings) return settingButton.performClick();
        return super.onOptionsItemSelected(item);
    }

    
}
