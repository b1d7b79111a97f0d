/*
 * Receives an UploadImage response body and ignores it: nothing is parsed and no callback is
 * called.
 */
package com.fendetia.facesdk.net;

class UploadImageSuccessHandler implements HttpRequest.SuccessCallback {
	final UploadImage uploadImage;

	UploadImageSuccessHandler(UploadImage uploadimage) {
		uploadImage = uploadimage;
	}

	@Override
	public void onSuccess(String response) {
	}
}
