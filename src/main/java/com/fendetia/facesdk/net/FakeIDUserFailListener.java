/*
 * Reports a transport-level failure of the FakeID user request as fail code 1000, skipping the
 * call when no fail callback was supplied.
 */
package com.fendetia.facesdk.net;

/** FakeID用户 失败回调 **/
class FakeIDUserFailListener implements HttpRequest.FailCallback {
	final MsdkFakeIDUser user;
	final MsdkFakeIDUser.FailCallback failCallback;
	
	FakeIDUserFailListener(MsdkFakeIDUser user, MsdkFakeIDUser.FailCallback failCallback) {
		this.user = user;
		this.failCallback = failCallback;
	}

	@Override
	public void onFail() {		
		if(failCallback!= null){
			failCallback.onFail(1000);			
		}
	}
}
