/*
 * Turns a transport failure of the UID authorization request into fail code 1000, the same code
 * the success handler uses for server errors it does not list.
 */
package com.fendetia.facesdk.net;

class UidAuthorizedFailHandler implements HttpRequest.FailCallback {
	final MsdkUidAuthorized uidAuthorized;
	final MsdkUidAuthorized.FailCallback failCallback;

	UidAuthorizedFailHandler(MsdkUidAuthorized msdkuidauthorized,
			MsdkUidAuthorized.FailCallback failcallback) {
		uidAuthorized = msdkuidauthorized;
		failCallback = failcallback;
	}

	@Override
	public void onFail() {
		if (failCallback != null) {
			failCallback.onFail(1000);
		}
	}
}
