package com.fendetia.facesdk.aty;

/**
 * The time for a face is up: a detection still waiting for one stops and the screen hears
 * getFaceDataFail.
 */
class CancelDetectRunnable implements Runnable {
	final Aty_FaceEmotion outer;

	CancelDetectRunnable(Aty_FaceEmotion outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		if (outer.isfacedete) {
			outer.isfacedete = false;
			outer.mFaceRegistView.mIsGetFaces = false;
			outer.getFaceDataFail();
		}
	}
}
