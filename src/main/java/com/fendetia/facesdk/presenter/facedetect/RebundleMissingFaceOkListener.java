/*
 * OK on a rebind failure dialog logs event 306, hides the view container and restarts face
 * detection so a new face can be captured.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

import com.fendetia.facesdk.common.AlertDialogUtil;

/**
 * 功能：点击确定按钮
 *
 */

class RebundleMissingFaceOkListener implements AlertDialogUtil.OnClickOKListener {

	final RebundleFailHandler parent;

	RebundleMissingFaceOkListener(RebundleFailHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClickOK() {
		parent.accountManager.mEAnalytics.addEvent("306");
		parent.accountManager.view.getViewContain().setVisibility(View.GONE);
		parent.accountManager.view.viewFaceDetection();
	}
}
