/*
 * Raises the activity window's brightness to full and later puts back the value it had before.
 * setOnNightMode must run first; otherwise setOffNightMode restores the no-override default.
 */
package com.fendetia.facesdk.common;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * 夜间模式：把屏幕调到最亮照亮人脸，关闭时恢复。
 */
public class ScreenModeUtils {
	private final Activity activity;
	private float brightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;

	public ScreenModeUtils(Context context) {
		// The context must be an Activity; any other context fails this cast with
		// ClassCastException.
		this.activity = (Activity) context;
	}

	public void setOnNightMode() {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// Remembered for setOffNightMode; a second call before turning off remembers the full
		// value instead.
		brightness = lp.screenBrightness;
		lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
		activity.getWindow().setAttributes(lp);
	}

	public void setOffNightMode() {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.screenBrightness = brightness;
		activity.getWindow().setAttributes(lp);
	}
}
