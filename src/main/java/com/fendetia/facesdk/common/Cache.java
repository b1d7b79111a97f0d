/*
 * Reads and writes string and int values in one private SharedPreferences file named superid,
 * where other SDK code reads keys such as app_action and facesfeature. Every write commits
 * synchronously before it returns.
 */
package com.fendetia.facesdk.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 的本地缓存，存于 SharedPreferences。
 */
public class Cache {
	private static final String NAME = "superid";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * A missing key gives "".
	 */
	public static String getCached(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	/**
	 * keyValues are alternating key/value strings.
	 */
	public static void saveCached(Context context, String... keyValues) {
		SharedPreferences.Editor editor = prefs(context).edit();
		// A trailing key without a value is skipped: for ("a", "1", "b") only a=1 is written,
		// since i + 1 must stay inside the array.
		for (int i = 0; i + 1 < keyValues.length; i += 2)
			editor.putString(keyValues[i], keyValues[i + 1]);
		editor.commit();
	}

	public static int getIntCached(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static void saveIntCached(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	/**
	 * All the given keys go in one commit; a key that is not stored is ignored.
	 */
	public static void deleCached(Context context, String... keys) {
		SharedPreferences.Editor editor = prefs(context).edit();
		for (String key : keys)
			editor.remove(key);
		editor.commit();
	}
}
