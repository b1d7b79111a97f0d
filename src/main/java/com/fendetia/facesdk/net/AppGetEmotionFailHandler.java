/*
 * Passes a failed HTTP call of the emotion request on to MsdkAppGetEmotion's fail callback. With a
 * null caller callback the failure goes unreported.
 */
package com.fendetia.facesdk.net;

class AppGetEmotionFailHandler implements HttpRequest.FailCallback {

	final MsdkAppGetEmotion emotion;
	final MsdkAppGetEmotion.FailCallback failCallback;

	AppGetEmotionFailHandler(MsdkAppGetEmotion emotion, MsdkAppGetEmotion.FailCallback failCallback) {
		this.emotion = emotion;
		this.failCallback = failCallback;
	}

	/**
	 * No reply body: the generic code 1000.
	 */
	@Override
	public void onFail() {
		if (failCallback != null)
			failCallback.onFail(1000);
	}
}
