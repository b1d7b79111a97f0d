/*
 * Confirming the rebinding notice records an analytics event and sets the view's result code to
 * 123 through the handler's account manager.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;

/**
 * 功能：重新绑定提示框点击确定时，设置结果码
 */
class RebundlingOkListener implements AlertDialogUtil.OnClickOKListener {

	final RebundleFailHandler parent;

	RebundlingOkListener(RebundleFailHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClickOK() {
		parent.accountManager.mEAnalytics.addEvent("308");
		parent.accountManager.view.setResultCode(123);
	}
}
