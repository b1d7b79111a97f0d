package com.fendetia.facesdk.aty;

import com.fendetia.facesdk.net.MsdkAppGetEmotion;

import org.json.JSONObject;

/** The emotions reach the screen as the reply's data in JSON text. */
class EmotionSuccessCallback implements MsdkAppGetEmotion.SuccessCallback {
	final Aty_FaceEmotion outer;

	EmotionSuccessCallback(Aty_FaceEmotion outer) {
		this.outer = outer;
	}

	@Override
	public void onSuccess(JSONObject obj) {
		outer.faceDataCallback(String.valueOf(obj));
	}
}
