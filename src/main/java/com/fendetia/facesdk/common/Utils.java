package com.fendetia.facesdk.common;

import android.content.Context;

/**
 * Screen and right helpers; the shared ones are SuperIDUtils'.
 */
public class Utils extends SuperIDUtils {
	public static int dipToPixels(Context context, int dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
