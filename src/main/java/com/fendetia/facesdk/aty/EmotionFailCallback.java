/*
 * Passes a failed emotion request on to the face-emotion screen as its error code, unchanged,
 * through requestFail.
 */
package com.fendetia.facesdk.aty;

import com.fendetia.facesdk.net.MsdkAppGetEmotion;

class EmotionFailCallback implements MsdkAppGetEmotion.FailCallback {
	final Aty_FaceEmotion outer;

	EmotionFailCallback(Aty_FaceEmotion outer) {
		this.outer = outer;
	}

	@Override
	public void onFail(int errorcode) {
		outer.requestFail(errorcode);
	}
}
