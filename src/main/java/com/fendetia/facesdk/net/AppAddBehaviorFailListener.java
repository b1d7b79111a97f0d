/*
 * Turns a transport-level failure of the behavior upload into fail code 1000 for the caller, or
 * does nothing when no fail callback was supplied.
 */
package com.fendetia.facesdk.net;

class AppAddBehaviorFailListener implements HttpRequest.FailCallback {
	final MsdkAppAddBehavior behavior;
	final MsdkAppAddBehavior.FailCallback failCallback;

	AppAddBehaviorFailListener(MsdkAppAddBehavior behavior, MsdkAppAddBehavior.FailCallback failCallback) {
		this.behavior = behavior;
		this.failCallback = failCallback;
	}

	@Override
	public void onFail() {
		if (failCallback != null) {
			failCallback.onFail(1000);
		}
	}
}
