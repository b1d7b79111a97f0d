/*
 * Turns a transport-level failure of the secure-email check into fail code 1000, or does nothing
 * when the caller supplied no fail callback.
 */
package com.fendetia.facesdk.net;

/** 检查安全邮箱 失败回调 **/
class CheckSecureEmailFailListener implements HttpRequest.FailCallback {
	final MsdkCheckSecureEmail email;
	final MsdkCheckSecureEmail.FailCallback failCallback;
	
	CheckSecureEmailFailListener(MsdkCheckSecureEmail email, MsdkCheckSecureEmail.FailCallback failCallback) {
		this.email = email;
		this.failCallback = failCallback;
	}

	@Override
	public void onFail() {		
		if(failCallback!= null){
			failCallback.onFail(1000);			
		}	
	}

}
