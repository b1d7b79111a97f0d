/*
 * Maps a transport failure of the app-info update to fail code 1000 when a fail callback was
 * supplied; without one the failure is dropped.
 */
package com.fendetia.facesdk.net;

class UpdateAppInfoFailHandler implements HttpRequest.FailCallback {
	final MsdkUpdateAppInfo updateAppInfo;
	final MsdkUpdateAppInfo.FailCallback failCallback;

	UpdateAppInfoFailHandler(MsdkUpdateAppInfo msdkupdateappinfo,
			MsdkUpdateAppInfo.FailCallback failcallback) {
		updateAppInfo = msdkupdateappinfo;
		failCallback = failcallback;
	}

	@Override
	public void onFail() {
		if (failCallback != null) {
			failCallback.onFail(1000);
		}
	}
}
