package com.fendetia.facesdk.activity;

/**
 * Receives camera-error reports from a FaceRegistView for Aty_BaseGroupCompare; cameraError takes
 * no action on them.
 */
class GroupCompareCameraErrorListener implements
		com.fendetia.facesdk.view.FaceRegistView.ICameraError {
	final Aty_BaseGroupCompare compare;

	GroupCompareCameraErrorListener(Aty_BaseGroupCompare aty_BaseGroupCompare) {
		compare = aty_BaseGroupCompare;
	}

	@Override
	public void cameraError() {
	}
}
