/*
 * Maps a transport-level failure of the authorization check to fail code 1000, or does nothing
 * when the caller supplied no fail callback.
 */
package com.fendetia.facesdk.net;

class AuthorizedFailListener implements HttpRequest.FailCallback {
	final MsdkAuthorized authorized;
	final MsdkAuthorized.FailCallback failCallback;
	
	AuthorizedFailListener(MsdkAuthorized authorized, MsdkAuthorized.FailCallback failCallback) {
		this.authorized = authorized;
		this.failCallback = failCallback;
	}

	@Override
	public void onFail() {
		if(failCallback != null){
			failCallback.onFail(1000);
		}
	}


}
