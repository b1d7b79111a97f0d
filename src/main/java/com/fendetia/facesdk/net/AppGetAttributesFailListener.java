/*
 * Turns a transport-level failure of the application-attributes request into fail code 1000 for
 * the caller, or does nothing when no fail callback was supplied.
 */
package com.fendetia.facesdk.net;

class AppGetAttributesFailListener implements HttpRequest.FailCallback {
	final MsdkAppGetAttributes attributes;
	final MsdkAppGetAttributes.FailCallback failCallback;
	
	AppGetAttributesFailListener(MsdkAppGetAttributes attributes, MsdkAppGetAttributes.FailCallback failCallback) {
		this.attributes = attributes;
		this.failCallback = failCallback;
	}
	

	@Override
	public void onFail() {
		if(failCallback != null){
			failCallback.onFail(1000);
		}
	}


}
