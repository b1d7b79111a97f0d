package com.fendetia.facesdk.aty;

import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.view.FaceRegistView;

import java.io.File;

/**
 * A face was captured: detection stops, the screen hears of it (requestFaceData) and the picture
 * goes to app/get_emotion.
 */
class EmotionFaceCallback implements FaceRegistView.IFaceCallback {
	final Aty_FaceEmotion outer;

	EmotionFaceCallback(Aty_FaceEmotion outer) {
		this.outer = outer;
	}

	@Override
	public void faceCallback() {
		outer.isfacedete = false;
		outer.file = new File(SDKConfig.PICPATH + "face.jpg");
		outer.requestFaceData();
		outer.requestAppGetEmotion();
	}
}
