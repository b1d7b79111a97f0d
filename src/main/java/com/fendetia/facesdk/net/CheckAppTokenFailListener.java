/*
 * Forwards a transport-level failure of the app_token validation request to the caller's
 * parameterless fail callback, doing nothing when none was supplied.
 */
package com.fendetia.facesdk.net;

/**检验app_token 失败回调**/
class CheckAppTokenFailListener implements HttpRequest.FailCallback {
	final MsdkCheckAppToken token;
	final MsdkCheckAppToken.FailCallback failCallback;
	
	CheckAppTokenFailListener(MsdkCheckAppToken token, MsdkCheckAppToken.FailCallback failCallback) {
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
