/*
 * Builds 300 ms alpha animations that fade a view fully in or fully out. Each call makes a new
 * object, so several views can run one at once.
 */
package com.fendetia.facesdk.common;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 渐显、渐隐动画。
 */
public class SAnimation {
	public static Animation alphaShow() {
		Animation animation = new AlphaAnimation(0f, 1f);
		animation.setDuration(300);
		return animation;
	}

	public static Animation alphaHide() {
		Animation animation = new AlphaAnimation(1f, 0f);
		animation.setDuration(300);
		return animation;
	}
}
