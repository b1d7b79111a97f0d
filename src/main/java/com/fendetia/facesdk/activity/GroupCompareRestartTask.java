/*
 * Re-arms face detection on Aty_BaseGroupCompare after a compare by setting mIsFaceDete, clearing
 * the view's sCount and restarting its detection thread, unless the activity is finishing.
 */
package com.fendetia.facesdk.activity;

class GroupCompareRestartTask implements Runnable {
	final Aty_BaseGroupCompare compare;

	GroupCompareRestartTask(Aty_BaseGroupCompare aty_BaseGroupCompare) {
		compare = aty_BaseGroupCompare;
	}

	@Override
	public void run() {
		if (compare.isFinishing()) {
			return;
		}
		compare.mIsFaceDete = true;
		compare.mFacesGroupCompareView.sCount = 0;
		// Without a detection thread, only mIsFaceDete and sCount are reset and nothing is
		// started.
		if (compare.mFacesGroupCompareView.sThread == null) {
			return;
		}
		// A live thread only gets its start and get-faces flags set; a thread that isn't alive is
		// started after those flags are set.
		if (compare.mFacesGroupCompareView.sThread.isAlive()) {
			compare.mFacesGroupCompareView.setsIsStart(true);
			compare.mFacesGroupCompareView.mIsGetFaces = true;
			compare.mFacesGroupCompareView.sCount = 0;
		} else {
			compare.mFacesGroupCompareView.setsIsStart(true);
			compare.mFacesGroupCompareView.mIsGetFaces = true;
			compare.mFacesGroupCompareView.sThread.start();
			compare.mFacesGroupCompareView.sCount = 0;
		}
	}
}
