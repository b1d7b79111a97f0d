/*
 * Receives the HTTP failure of an UploadImage request and returns without acting on it.
 */
package com.fendetia.facesdk.net;

class UploadImageFailHandler implements HttpRequest.FailCallback {
	final UploadImage uploadImage;

	UploadImageFailHandler(UploadImage uploadimage) {
		uploadImage = uploadimage;
	}

	@Override
	public void onFail() {
	}
}
