package com.fendetia.facesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.fendetia.facesdk.common.MResource;

/**
 * The loading view over the camera shade; its switcher, progress, texts and picture are the ids
 * Aty_BaseFaceDetect looks up.
 */
public class PopLoadingView extends FrameLayout {
	public final int mResAlertSuccessImg;
	public final int mResAlertFailImg;

	public PopLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mResAlertSuccessImg = MResource.getIdByName(context, "drawable", "superid_common_alert_success_img");
		mResAlertFailImg = MResource.getIdByName(context, "drawable", "superid_common_alert_fail_img");
	}
}
