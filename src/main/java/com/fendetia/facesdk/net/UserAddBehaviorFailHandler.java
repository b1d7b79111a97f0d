/*
 * Maps a transport failure of the add-behavior request to fail code 1000, the same code its
 * success handler uses for server errors it does not list.
 */
package com.fendetia.facesdk.net;

class UserAddBehaviorFailHandler implements HttpRequest.FailCallback {
	final MsdkUserAddBehavior userAddBehavior;
	final MsdkUserAddBehavior.FailCallback failCallback;

	UserAddBehaviorFailHandler(MsdkUserAddBehavior msdkuseraddbehavior,
			MsdkUserAddBehavior.FailCallback failcallback) {
		userAddBehavior = msdkuseraddbehavior;
		failCallback = failcallback;
	}

	@Override
	public void onFail() {
		if (failCallback != null) {
			failCallback.onFail(1000);
		}
	}
}
