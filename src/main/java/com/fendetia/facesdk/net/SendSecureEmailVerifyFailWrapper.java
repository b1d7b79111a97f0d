/*
 * Maps a transport failure of the secure-email verification request to that API's fail callback
 * with code 1000, and does nothing when no callback was given.
 */
package com.fendetia.facesdk.net;

class SendSecureEmailVerifyFailWrapper implements HttpRequest.FailCallback {
	final MsdkSendSecureEmailVerify verify;
	final MsdkSendSecureEmailVerify.FailCallback failCallback;

	SendSecureEmailVerifyFailWrapper(MsdkSendSecureEmailVerify verify,
			MsdkSendSecureEmailVerify.FailCallback failcallback) {
		this.verify = verify;
		this.failCallback = failcallback;
	}

	@Override
	public void onFail() {
		if (failCallback != null) {
			failCallback.onFail(1000);
		}
	}
}
