/*
 * Drives the favorites list, the add-favorite screen and the help screen from MainActivity's
 * buttons, as a user would. It checks both what these screens show and what reaches the FAVOR
 * table. The locale decides the seed data: Korean runs start with seventeen favorites and English
 * runs with one. The expected row counts follow from the qualifiers.
 */
package kr.co.talbevex.gravitybrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * English unless a test says otherwise, which picks the English seed data and help text.
 */
@Config(qualifiers = "en")
public class FavoritesAndHelpTest extends AppHarness {

	/** Each row of the list as it shows: title, a space, URL. */
	private List<String> rows(FavorListActivity list) {
		ListView listView = list.findViewById(R.id.lv_favor_list);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < listView.getAdapter().getCount(); i++) {
			// Asks the adapter for a fresh row view instead of reading the laid-out children, so
			// rows off screen count too.
			View row = listView.getAdapter().getView(i, null, listView);
			rows.add(((TextView) row.findViewById(R.id.itemTitle)).getText() + " "
					+ ((TextView) row.findViewById(R.id.itemContent)).getText());
		}
		return rows;
	}

	private void assertSorted(List<String> rows) {
		List<String> sorted = new ArrayList<>(rows);
		// Natural String order compares UTF-16 units, so a title that starts with a digit sorts
		// ahead of Latin letters and Hangul.
		sorted.sort(null);
		assertEquals(sorted, rows);
	}

	private FavorListActivity openList(MainActivity main) {
		// 1003 is the request code MainActivity must use for the list; tap fails otherwise.
		return tap(main, R.id.favorBtn, FavorListActivity.class, 1003);
	}

	@Test
	@Config(qualifiers = "ko")
	public void theListShowsDeletesAndOpensFavorites() {
		MainActivity main = launch();
		FavorListActivity list = openList(main);
		// Laid out at the screen's size, the list has room and the Add button lies in the window.
		View addBtn = list.findViewById(R.id.addBtn);
		int[] at = new int[2];
		addBtn.getLocationInWindow(at);
		assertTrue(list.findViewById(R.id.lv_favor_list).getHeight() > 0);
		// The button's bottom edge must lie within the window's height, so the list above it does
		// not push it off screen.
		assertTrue(at[1] + addBtn.getHeight() <= list.getWindow().getDecorView().getHeight());
		List<String> rows = rows(list);
		assertEquals(17, rows.size());
		assertEquals("82쿡 http://www.82cook.com/", rows.get(0));
		assertSorted(rows);

		// The delete button of the second row on screen.
		ListView listView = list.findViewById(R.id.lv_favor_list);
		// Creates the list's child views so that getChildAt finds the second visible row; without
		// this the list has no children.
		shadowOf(listView).populateItems();
		listView.getChildAt(1).findViewById(R.id.deleteBtn).performClick();
		// The same row is dropped from the expected list, so the comparison checks that exactly
		// that row went and the order held.
		rows.remove(1);
		assertEquals(rows, rows(list));
		// The delete reached the database too, not only the adapter.
		assertEquals(16, favorCount());

		// Position 2 of the shortened list. The click finishes the list with a result that
		// MainActivity loads.
		shadowOf(listView).performItemClick(2);
		closeInto(main, list);
		assertEquals("https://m.google.com/", ((WebView) main.findViewById(R.id.CustomWebView)).getUrl());

		list = openList(main);
		list.findViewById(R.id.closeBtn).performClick();
		// The close button returns a cancel, so MainActivity has nothing to load.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(list).getResultCode());
	}

	@Test
	public void aFavoriteIsAddedOnceUnderItsTitleWithoutApostrophes() {
		MainActivity main = launch();
		WebView webView = main.findViewById(R.id.CustomWebView);
		FavorListActivity list = openList(main);

		// The add screen is started from the list with request code 1004.
		AddFavorActivity add = tap(list, R.id.addBtn, AddFavorActivity.class, 1004);
		EditText title = add.findViewById(R.id.title_edit);
		EditText url = add.findViewById(R.id.content_edit);
		// The new favorite starts filled in with the current page's title and URL.
		assertEquals(webView.getTitle(), title.getText().toString());
		assertEquals(webView.getUrl(), url.getText().toString());
		title.setText("it's news");
		url.setText("https://example.org/");
		add.findViewById(R.id.saveBtn).performClick();
		assertEquals(context.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
		closeInto(list, add);
		assertEquals(2, rows(list).size());
		// The apostrophe is dropped from the stored title, so "it's news" is saved as "its news".
		assertTrue(rows(list).contains("its news https://example.org/"));

		add = tap(list, R.id.addBtn, AddFavorActivity.class, 1004);
		((EditText) add.findViewById(R.id.title_edit)).setText("its news");
		// The URL field still holds the page's URL, not the stored example.org one. The duplicate
		// is therefore found by the title alone, and nothing is added.
		add.findViewById(R.id.saveBtn).performClick();
		assertEquals(context.getString(R.string.save_already), ShadowToast.getTextOfLatestToast());
		closeInto(list, add);
		assertEquals(2, rows(list).size());

		// Blank fields keep the screen open with the input dialog.
		add = tap(list, R.id.addBtn, AddFavorActivity.class, 1004);
		((EditText) add.findViewById(R.id.title_edit)).setText("   ");
		// A title made only of spaces counts as blank.
		add.findViewById(R.id.saveBtn).performClick();
		// The latest dialog is the input prompt, titled with the app name.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(context.getString(R.string.app_name), shadowOf(dialog).getTitle());
		assertEquals(context.getString(R.string.text_input), shadowOf(dialog).getMessage());
		assertEquals(context.getString(R.string.ok_text), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		dialog.dismiss();
		((EditText) add.findViewById(R.id.title_edit)).setText("Other");
		((EditText) add.findViewById(R.id.content_edit)).setText(" ");
		// A filled title with a blank URL is still refused: the dialog shows again and the screen
		// stays open.
		add.findViewById(R.id.saveBtn).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(add.isFinishing());

		// Cancel closes without saving, so the row count stays at two.
		add.findViewById(R.id.cancelBtn).performClick();
		closeInto(list, add);
		assertEquals(2, rows(list).size());
	}

	@Test
	public void helpIsInEnglishAndTheCloseButtonClosesIt() {
		AboutViewActivity help = tap(launch(), R.id.helpBtn, AboutViewActivity.class, 1005);
		assertEquals(BasicInfo.HELP_MESSAGE_EN, ((TextView) help.findViewById(R.id.text_about)).getText().toString());
		help.findViewById(R.id.closeBtn).performClick();
		assertTrue(help.isFinishing());
		// Finishing through the close button reports RESULT_OK, not a cancel.
		assertEquals(Activity.RESULT_OK, shadowOf(help).getResultCode());
	}

	@Test
	@Config(qualifiers = "ko")
	public void helpIsInKoreanAndTheBackKeyClosesIt() {
		AboutViewActivity help = tap(launch(), R.id.helpBtn, AboutViewActivity.class, 1005);
		assertEquals(BasicInfo.HELP_MESSAGE, ((TextView) help.findViewById(R.id.text_about)).getText().toString());
		// Only the key-down event is sent, so the screen finishes on the down press. The
		// platform's own back handling would wait for the key-up.
		help.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(help.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(help).getResultCode());
	}
}
