/*
 * Maps a transport failure of the app UID update to fail code 1000 when a fail callback is set;
 * otherwise nothing happens.
 */
package com.fendetia.facesdk.net;

class UpdateAppUidFailHandler implements HttpRequest.FailCallback {
	final MsdkUpdateAppUid updateAppUid;
	final MsdkUpdateAppUid.FailCallback failCallback;

	UpdateAppUidFailHandler(MsdkUpdateAppUid msdkupdateappuid,
			MsdkUpdateAppUid.FailCallback failcallback) {
		updateAppUid = msdkupdateappuid;
		failCallback = failcallback;
	}

	@Override
	public void onFail() {
		if (failCallback != null) {
			failCallback.onFail(1000);
		}
	}
}
