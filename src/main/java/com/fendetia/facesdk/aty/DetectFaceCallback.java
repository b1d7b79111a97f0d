package com.fendetia.facesdk.aty;

import com.fendetia.facesdk.view.FaceRegistView;

/**
 * A face was captured: the hints stop, touches are ignored and the screen's mFaceCallback runs.
 */
class DetectFaceCallback implements FaceRegistView.IFaceCallback {
    final Aty_BaseFaceDetect outer;

    DetectFaceCallback(Aty_BaseFaceDetect outer) {
        this.outer = outer;
    }

    @Override
    public void faceCallback() {
        outer.stopAnimations();
        outer.touchEnabled = false;
        outer.mFaceCallback();
    }
}
