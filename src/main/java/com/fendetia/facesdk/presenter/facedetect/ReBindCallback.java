/*
 * Turns the user's choice in the rebind failure dialog into analytics events; confirming also asks
 * the account manager to rebind again.
 */
package com.fendetia.facesdk.presenter.facedetect;

/**
 * 功能：重新绑定失败提示框的回调
 *
 */

class ReBindCallback implements BaseFaceDetectInteractor.CallBack {

	final RebundleFailHandler parent;

	ReBindCallback(RebundleFailHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onCancel() {
		parent.accountManager.mEAnalytics.addEvent("304");
	}

	@Override
	public void onOK() {
		parent.accountManager.mEAnalytics.addEvent("303");
		parent.accountManager.reBindAccount();
	}
}
