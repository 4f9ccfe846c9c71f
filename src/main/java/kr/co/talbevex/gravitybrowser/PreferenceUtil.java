/*
 * Wraps one private SharedPreferences file. Each getter returns the stored value, or a zero or
 * empty default when the key is unset, and each setter writes a single key through its own editor.
 */
package kr.co.talbevex.gravitybrowser;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings in the SharedPreferences file named by
 * BasicInfo.PREF_NAME_KEY. An unset key reads as 0, 0f or "".
 */
public class PreferenceUtil {
	private SharedPreferences prefs;

	public PreferenceUtil(Context context) {
		prefs = context.getSharedPreferences(BasicInfo.PREF_NAME_KEY, Context.MODE_PRIVATE);
	}

	public int getInt(String sKey) {
		return prefs.getInt(sKey, 0);
	}

	public float getFloat(String sKey) {
		return prefs.getFloat(sKey, 0f);
	}

	public String getString(String sKey) {
		return prefs.getString(sKey, "");
	}

	public void putInt(String sKey, int nValue) {
		// apply updates the in-memory values at once, so a following get already sees them. It
		// writes to disk in the background and reports no failure.
		prefs.edit().putInt(sKey, nValue).apply();
	}

	public void putFloat(String sKey, float fValue) {
		prefs.edit().putFloat(sKey, fValue).apply();
	}

	public void putString(String sKey, String sValue) {
		prefs.edit().putString(sKey, sValue).apply();
	}
}
