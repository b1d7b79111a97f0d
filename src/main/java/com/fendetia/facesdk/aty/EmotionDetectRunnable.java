package com.fendetia.facesdk.aty;

import com.fendetia.facesdk.view.FaceRegistView;

/**
 * Starts face detection: a thread that already runs gets its flags reset, as a Thread starts only
 * once.
 */
class EmotionDetectRunnable implements Runnable {
	final Aty_FaceEmotion outer;

	EmotionDetectRunnable(Aty_FaceEmotion outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		FaceRegistView view = outer.mFaceRegistView;
		view.sCount = 0;
		view.setsIsStart(true);
		view.mIsGetFaces = true;
		if (!view.thread.isAlive()) {
			view.thread.start();
		}
	}
}
