package com.fendetia.facesdk.view;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 from FaceRegisterThread: a face was captured. Only the first message after a start
 * reaches the callback.
 */
class FaceCapturedCallback implements Handler.Callback {
	final FaceRegistView view;

	FaceCapturedCallback(FaceRegistView view) {
		this.view = view;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1 && view.mIsGetFaces) {
			view.mIsGetFaces = false;
			if (view.mFaceCallback != null) {
				view.mFaceCallback.faceCallback();
			}
		}
		return true;
	}
}
