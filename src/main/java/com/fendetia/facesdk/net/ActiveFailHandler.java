/*
 * Receives the HTTP failure of an MsdkActive request and returns without reporting anything.
 */
package com.fendetia.facesdk.net;

class ActiveFailHandler implements HttpRequest.FailCallback {
	final MsdkActive active;

	ActiveFailHandler(MsdkActive msdkactive) {
		active = msdkactive;
	}

	@Override
	public void onFail() {
	}
}
