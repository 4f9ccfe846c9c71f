/*
 * Drives the settings screen and the URL entry screen from MainActivity. It checks where their
 * values end up: the WebView, the BasicInfo statics, the preferences and the next start. A saved
 * home applies at once and after a restart, while an emptied home or Cancel leaves home and speed
 * unchanged. A URL screen left at its prefilled text returns no data.
 */
package kr.co.talbevex.gravitybrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "en")
public class SettingsAndUrlTest extends AppHarness {

	private String url(Activity main) {
		return ((WebView) main.findViewById(R.id.CustomWebView)).getUrl();
	}

	private String homeField(SettingActivity settings) {
		return ((EditText) settings.findViewById(R.id.homeEdit)).getText().toString();
	}

	private int slider(SettingActivity settings) {
		return ((SeekBar) settings.findViewById(R.id.seekbar01)).getProgress();
	}

	@Test
	public void savedSettingsChangeHomeAndSpeedNowAndAfterARestart() {
		MainActivity main = launch();
		PreferenceUtil prefs = new PreferenceUtil(context);

		// Settings opens with request code 1001 and shows the current home and a speed of 10.
		SettingActivity settings = tap(main, R.id.settingBtn, SettingActivity.class, 1001);
		assertEquals("https://m.google.com/", homeField(settings));
		assertEquals(10, slider(settings));
		((EditText) settings.findViewById(R.id.homeEdit)).setText("https://example.org/");
		// Saved with the slider untouched: the speed shown is kept.
		settings.findViewById(R.id.saveBtn).performClick();
		closeInto(main, settings);
		// The speed is written on save even though only the home changed.
		assertEquals(10, prefs.getInt(BasicInfo.PREF_SPEED_KEY));
		assertEquals(10, BasicInfo.nScrollSpeed);
		// The new home takes effect on the next home tap, without a restart.
		main.findViewById(R.id.homeBtn).performClick();
		assertEquals("https://example.org/", url(main));

		main = restart();
		// Read back from the preferences on the new start.
		assertEquals("https://example.org/", url(main));
		settings = tap(main, R.id.settingBtn, SettingActivity.class, 1001);
		assertEquals("https://example.org/", homeField(settings));
		((SeekBar) settings.findViewById(R.id.seekbar01)).setProgress(15);
		// No result is handed back here, so the stored speed comes from the settings screen's own
		// save.
		settings.findViewById(R.id.saveBtn).performClick();
		assertEquals(15, prefs.getInt(BasicInfo.PREF_SPEED_KEY));

		// The slider's 0 is kept to the lowest speed, 1.
		settings = tap(main, R.id.settingBtn, SettingActivity.class, 1001);
		// The slider opens at the stored speed.
		assertEquals(15, slider(settings));
		((SeekBar) settings.findViewById(R.id.seekbar01)).setProgress(0);
		settings.findViewById(R.id.saveBtn).performClick();
		// This is also set without a result reaching MainActivity, so the settings screen writes
		// BasicInfo itself.
		assertEquals(1, BasicInfo.nScrollSpeed);
	}

	@Test
	public void anEmptiedHomeOrCancelChangesNoHome() {
		new PreferenceUtil(context).putString(BasicInfo.PREF_HOME_KEY, "https://example.org/");
		MainActivity main = launch();

		SettingActivity settings = tap(main, R.id.settingBtn, SettingActivity.class, 1001);
		((EditText) settings.findViewById(R.id.homeEdit)).setText("");
		settings.findViewById(R.id.saveBtn).performClick();
		// An empty home makes Save return a cancel.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());
		closeInto(main, settings);
		assertEquals("https://example.org/", BasicInfo.sHomeUrl);

		settings = tap(main, R.id.settingBtn, SettingActivity.class, 1001);
		((EditText) settings.findViewById(R.id.homeEdit)).setText("https://example.net/");
		((SeekBar) settings.findViewById(R.id.seekbar01)).setProgress(3);
		settings.findViewById(R.id.cancelBtn).performClick();
		closeInto(main, settings);
		assertEquals("https://example.org/", BasicInfo.sHomeUrl);
		// Cancel discards the slider's 3, and the stored speed stays 10.
		assertEquals(10, new PreferenceUtil(context).getInt(BasicInfo.PREF_SPEED_KEY));

		// The restart still opens the stored home.
		assertEquals("https://example.org/", url(restart()));
	}

	@Test
	public void aStoredHomeOfZeroShowsTheDefaultHomeInSettings() {
		new PreferenceUtil(context).putString(BasicInfo.PREF_HOME_KEY, "0");
		SettingActivity settings = tap(launch(), R.id.settingBtn, SettingActivity.class, 1001);
		// A stored 0 counts as unset and shows this default, even under the English locale.
		assertEquals("http://www.naver.com", homeField(settings));
	}

	@Test
	public void aTypedUrlOpensInTheMainScreenAndAnUntouchedOneDoesNot() {
		MainActivity main = launch();

		UrlInsertActivity entry = tap(main, R.id.urlBtn, UrlInsertActivity.class, 1002);
		EditText field = entry.findViewById(R.id.urlEdit);
		// The field starts with the scheme already typed.
		assertEquals("http://", field.getText().toString());
		field.setText("https://example.org/page");
		entry.findViewById(R.id.goBtn).performClick();
		closeInto(main, entry);
		assertEquals("https://example.org/page", url(main));

		entry = tap(main, R.id.urlBtn, UrlInsertActivity.class, 1002);
		entry.findViewById(R.id.goBtn).performClick();
		// Pressing Go on the untouched prefilled text sets no result data, so MainActivity keeps
		// its page.
		assertNull(shadowOf(entry).getResultIntent());
		closeInto(main, entry);
		assertEquals("https://example.org/page", url(main));
	}
}
