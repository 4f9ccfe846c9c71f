package kr.co.talbevex.gravitybrowser;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "en")
public class MainActivityTest extends AppHarness {

	@Test
	public void firstStartInEnglishOpensGoogleAndSeedsOneFavorite() {
		MainActivity activity = launch();

		assertEquals("https://m.google.com/", ((WebView) activity.findViewById(R.id.CustomWebView)).getUrl());
		Cursor cursor = MainActivity.mDatabase.rawQuery("select TITLE, CONTENT from FAVOR");
		cursor.moveToFirst();
		assertEquals(1, cursor.getCount());
		assertEquals("Google", cursor.getString(0));
		assertEquals("http://m.google.com/", cursor.getString(1));
		cursor.close();
	}
}
