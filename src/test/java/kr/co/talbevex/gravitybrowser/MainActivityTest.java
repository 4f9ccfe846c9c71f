/*
 * Exercises MainActivity as a whole: first-start seeding per locale, the stored home page and tilt
 * scrolling from accelerometer events. It also covers the navigation buttons, the back key, the
 * page's file chooser and the settings menu. Sensor readings go in through Robolectric's
 * SensorManager shadow and land in BasicInfo statics and the preferences. The asserted scroll
 * numbers follow from the whole-number rule traced in the tilt tests.
 */
package kr.co.talbevex.gravitybrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ToggleButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * English by default, so the start page is Google and one favorite is seeded.
 */
@Config(qualifiers = "en")
public class MainActivityTest extends AppHarness {

	private WebView webView(Activity activity) {
		return activity.findViewById(R.id.CustomWebView);
	}

	@Test
	public void firstStartInEnglishOpensGoogleAndSeedsOneFavorite() {
		MainActivity activity = launch();

		assertEquals("https://m.google.com/", webView(activity).getUrl());
		// The database is created on external storage, which the harness mounted.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "GravityBrowser/gravity_browser.db").exists());
		Cursor cursor = MainActivity.mDatabase.rawQuery("select TITLE, CONTENT from FAVOR");
		cursor.moveToFirst();
		assertEquals(1, cursor.getCount());
		assertEquals("Google", cursor.getString(0));
		// The seeded URL uses http, although the start page opened over https.
		assertEquals("http://m.google.com/", cursor.getString(1));
		cursor.close();
	}

	@Test
	@Config(qualifiers = "ko")
	public void firstStartInKoreanOpensNaverAndSeedsSeventeenFavorites() {
		MainActivity activity = launch();

		assertEquals("https://m.naver.com/", webView(activity).getUrl());
		assertEquals(17, favorCount());
	}

	@Test
	public void storedHomeWinsAndARecreatedActivityReopensItsPage() {
		// Written before launch, as an earlier run would have left it.
		new PreferenceUtil(context).putString(BasicInfo.PREF_HOME_KEY, "https://example.org/");
		MainActivity activity = launch();
		assertEquals("https://example.org/", webView(activity).getUrl());

		webView(activity).loadUrl("https://example.org/news");
		// recreate destroys and rebuilds the activity in the same process. The page that was open
		// before it comes back, not the home page.
		controller.recreate();
		assertEquals("https://example.org/news", webView(controller.get()).getUrl());
		// The favorites are seeded once, not again on the second start.
		assertEquals(1, favorCount());
	}

	private void tilt(float y, float z) {
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// The event is delivered synchronously to every registered listener, with X fixed at 0, so
		// its effects can be asserted on the next line.
		shadowOf(sensorManager).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {0f, y, z}).setTimestamp(1).build());
	}

	private int toggleBackground(Activity activity) {
		// The resource id the toggle's background drawable was loaded from, which tells on from
		// off.
		return shadowOf(activity.findViewById(R.id.toggleButton).getBackground()).getCreatedFromResId();
	}

	@Test
	public void tiltScrollsThePageOnlyWhileGravityIsOn() {
		MainActivity activity = launch();
		WebView webView = webView(activity);
		PreferenceUtil prefs = new PreferenceUtil(context);

		// Off: each reading becomes the baseline and the page stays.
		tilt(3.2f, 9f);
		// While off, the reading's Y goes to BasicInfo and its Z goes to the preferences.
		assertEquals(3.2f, BasicInfo.fCurY, 0f);
		assertEquals(9f, prefs.getFloat(BasicInfo.PREF_CURZ_KEY), 0f);
		assertEquals(0, webView.getScrollY());

		activity.findViewById(R.id.toggleButton).performClick();
		// Turning gravity on swaps the drawable, stores 1 and keeps the activity registered for
		// sensor events.
		assertEquals(R.drawable.on, toggleBackground(activity));
		assertEquals(1, prefs.getInt(BasicInfo.PREF_REL_KEY));
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		assertTrue(shadowOf(sensorManager).hasListener(activity));

		// (5 - 3) * 10 pixels down per reading; the baseline stays.
		tilt(5.8f, 8f);
		tilt(5.8f, 8f);
		assertEquals(40, webView.getScrollY());
		// The scroll position is mirrored in BasicInfo.nCurPointY.
		assertEquals(40, BasicInfo.nCurPointY);
		assertEquals(3.2f, BasicInfo.fCurY, 0f);
		// Tilted back: up, but never past the top.
		tilt(0.5f, 8f);
		// 0.5 cuts to 0, so each reading moves (0 - 3) times 10, which is -30. The first reading
		// takes 40 to 10, and the second stops at 0 rather than going to -20.
		tilt(0.5f, 8f);
		assertEquals(0, webView.getScrollY());

		// The state survives a restart.
		activity = restart();
		// The toggle is restored as checked from the stored 1.
		assertTrue(((ToggleButton) activity.findViewById(R.id.toggleButton)).isChecked());
		assertEquals(R.drawable.on, toggleBackground(activity));
		tilt(5.8f, 8f);
		// One reading after the restart scrolls 20, so the baseline Y of 3 and the speed of 10
		// both still hold.
		assertEquals(20, webView(activity).getScrollY());

		activity.findViewById(R.id.toggleButton).performClick();
		assertEquals(R.drawable.off, toggleBackground(activity));
		assertEquals(0, prefs.getInt(BasicInfo.PREF_REL_KEY));
		tilt(9f, 2f);
		// Once off, the reading of 9 moves nothing and becomes the new baseline.
		assertEquals(20, webView(activity).getScrollY());
		assertEquals(9f, BasicInfo.fCurY, 0f);
	}

	@Test
	public void aNegativeBaselineZScrollsByTheChangeInZ() {
		MainActivity activity = launch();
		// The baseline is set while gravity is off: Y cuts to 3 and Z to -2.
		tilt(3.2f, -2.5f);
		activity.findViewById(R.id.toggleButton).performClick();

		// Y at or above 0: -((-5) - (-2)) * 10 = 30 down.
		tilt(1f, -5.5f);
		// The cut is toward zero, as Java's float-to-int cast does: -5.5 gives -5, not -6, which
		// would make 40.
		assertEquals(30, webView(activity).getScrollY());
		// Y below 0, Z below the baseline: 30 more from Z, and -(-1) * 10 from Y.
		tilt(-1.5f, -5.5f);
		// -1.5 likewise gives -1, so the Y part is 10; rounding down to -2 would make it 20.
		assertEquals(70, webView(activity).getScrollY());
		// Y below 0, Z at the baseline: only Y counts.
		tilt(-1.5f, -2.5f);
		// Only Y's 10 is added, for 80.
		assertEquals(80, webView(activity).getScrollY());
	}

	@Test
	public void buttonsAndTheBackKeyNavigateTheWebView() {
		MainActivity activity = launch();
		WebView webView = webView(activity);
		View progressBar = activity.findViewById(R.id.progressbar);

		// The page engine keeps the history; Robolectric's WebView leaves that to the test.
		shadowOf(webView).pushEntryToHistory(webView.getUrl());
		// A tapped link loads in the same view, with the progress bar shown while it loads.
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.org/a");
		assertEquals("https://example.org/a", webView.getUrl());
		shadowOf(webView).pushEntryToHistory(webView.getUrl());
		// The client's start and finish callbacks show and then hide the progress bar.
		shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://example.org/a", null);
		assertEquals(View.VISIBLE, progressBar.getVisibility());
		shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://example.org/a");
		assertEquals(View.GONE, progressBar.getVisibility());

		activity.findViewById(R.id.backwardBtn).performClick();
		// Back and forward follow the pushed history.
		assertEquals("https://m.google.com/", webView.getUrl());
		activity.findViewById(R.id.forwardBtn).performClick();
		assertEquals("https://example.org/a", webView.getUrl());
		activity.findViewById(R.id.reloadBtn).performClick();
		// Reload asks the WebView to reload once rather than loading the URL again.
		assertEquals(1, shadowOf(webView).getReloadInvocations());
		BasicInfo.sHomeUrl = "https://example.org/home";
		// The home button reads BasicInfo.sHomeUrl when tapped, so a changed value takes effect
		// without a restart.
		activity.findViewById(R.id.homeBtn).performClick();
		assertEquals("https://example.org/home", webView.getUrl());
		// The history now holds the start page, the page at /a and the home page.
		shadowOf(webView).pushEntryToHistory(webView.getUrl());

		// Scrolling the page is reported through CustomWebView's callback.
		webView.scrollTo(0, 120);
		assertEquals(120, BasicInfo.nCurPointY);

		pressBack(activity);
		// Back steps through the history while there is an earlier page: from home back to /a.
		assertEquals("https://example.org/a", webView.getUrl());
		assertFalse(activity.isFinishing());
		pressBack(activity);
		pressBack(activity);
		// With no page left to go back to, back closes the activity and resets the stored scroll
		// position to 0.
		assertTrue(activity.isFinishing());
		assertEquals(0, BasicInfo.nCurPointY);
	}

	private void pressBack(Activity activity) {
		// Both the down and the up event are sent, as a real press would send them.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void aFileInputGetsThePickedImageThePhotoOrNullOnce() {
		MainActivity activity = launch();
		WebView webView = webView(activity);
		WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
		List<Uri[]> received = new ArrayList<>();
		ValueCallback<Uri[]> page = received::add;

		// Returning true tells the WebView that the app handles the file input.
		assertTrue(chrome.onShowFileChooser(webView, page, null));
		IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		// 2888 is the request code both chooser entry points share.
		assertEquals(2888, chooser.requestCode);
		assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// A picked file arrives as the URI of the data Intent.
		shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));

		// The camera hands back no data Intent: the page gets the file the capture intent named.
		chrome.onShowFileChooser(webView, page, null);
		chooser = shadowOf(activity).getNextStartedActivityForResult();
		// The chooser carries the camera intent as its first initial intent.
		Intent capture = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals(new File(BasicInfo.FOLDER_PHOTO), new File(photo.getPath()).getParentFile());
		// The photo folder is created before the camera is asked to write into it.
		assertTrue(new File(BasicInfo.FOLDER_PHOTO).isDirectory());
		shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);

		// A cancel hands the page null.
		chrome.onShowFileChooser(webView, page, null);
		chooser = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);

		assertEquals(3, received.size());
		assertArrayEquals(new Uri[] {picked}, received.get(0));
		assertArrayEquals(new Uri[] {photo}, received.get(1));
		// A canceled chooser hands the page null rather than an empty array.
		assertNull(received.get(2));

		// MainActivity's own overload; the callback is cleared, so a late result reaches nobody.
		List<Uri> single = new ArrayList<>();
		// This overload takes a callback for a single Uri rather than an array.
		activity.openFileChooser(single::add);
		chooser = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(2888, chooser.requestCode);
		shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
		// A second result for the same request code finds no callback and changes nothing.
		shadowOf(activity).callOnActivityResult(2888, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(Arrays.asList(picked), single);
		assertNull(activity.mUploadMessage);
	}

	@Test
	public void theMenusSettingsItemOpensSettings() {
		MainActivity activity = launch();
		// clickMenuItem returns true only when the activity handled the item.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(1001, started.requestCode);
		assertEquals(SettingActivity.class.getName(), started.intent.getComponent().getClassName());
		// Settings is started with the current home page in the HOME_URL extra.
		assertEquals("https://m.google.com/", started.intent.getStringExtra("HOME_URL"));
	}
}
