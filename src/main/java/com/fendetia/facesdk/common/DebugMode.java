/*
 * Writes to the log under the tag SuperID at debug, info and error level, but only while the
 * static isDebug flag is true. The flag starts false.
 */
package com.fendetia.facesdk.common;

import android.util.Log;

/**
 * 调试日志，由 SuperID.setDebugMode 开关。
 */
public class DebugMode {
	private static final String TAG = "SuperID";
	public static boolean isDebug = false;

	public static void debug(String msg) {
		if (isDebug)
			Log.d(TAG, msg);
	}

	public static void info(String msg) {
		if (isDebug)
			Log.i(TAG, msg);
	}

	public static void error(String msg) {
		if (isDebug)
			Log.e(TAG, msg);
	}
}
