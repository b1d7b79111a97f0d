/*
 * Forwards a transport-level failure of the app_token request to the caller's parameterless fail
 * callback, skipping the call when none was supplied.
 */
package com.fendetia.facesdk.net;

/**获取app_token 失败回调**/
class AppTokenFailListener implements HttpRequest.FailCallback {
	final MsdkAppToken token;
	final MsdkAppToken.FailCallback failCallback;
	
	AppTokenFailListener(MsdkAppToken token, MsdkAppToken.FailCallback failCallback) {
		this.token = token;
		this.failCallback = failCallback;
	}

	@Override
	public void onFail() {
		if(failCallback != null){
			failCallback.onFail();
		}
	}

}
