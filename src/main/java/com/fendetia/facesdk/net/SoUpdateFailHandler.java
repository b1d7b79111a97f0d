/*
 * Forwards a transport failure of the SoUpdate request to its fail callback, which takes no
 * argument, when one is set.
 */
package com.fendetia.facesdk.net;

class SoUpdateFailHandler implements HttpRequest.FailCallback {
	final MsdkSoUpdate soUpdate;
	final MsdkSoUpdate.FailCallback failCallback;

	SoUpdateFailHandler(MsdkSoUpdate msdkSoUpdate, MsdkSoUpdate.FailCallback failcallback) {
		soUpdate = msdkSoUpdate;
		failCallback = failcallback;
	}

	@Override
	public void onFail() {
		if (failCallback != null)
			failCallback.onFail();
	}
}
