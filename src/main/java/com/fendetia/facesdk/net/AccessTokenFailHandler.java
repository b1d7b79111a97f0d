/*
 * Turns a transport failure of an access-token request into the token API's fail callback, always
 * with code 1000, and does nothing when no callback was given.
 */
package com.fendetia.facesdk.net;

class AccessTokenFailHandler implements HttpRequest.FailCallback {
	final MsdkAccessToken token;
	final MsdkAccessToken.FailCallback failCallback;

	AccessTokenFailHandler(MsdkAccessToken msdkaccesstoken,
			MsdkAccessToken.FailCallback failcallback) {
		token = msdkaccesstoken;
		failCallback = failcallback;
	}

	@Override
	public void onFail() {
		if (failCallback != null) {
			failCallback.onFail(1000);
		}
	}
}
