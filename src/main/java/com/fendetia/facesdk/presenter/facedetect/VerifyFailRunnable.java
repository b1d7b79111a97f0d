/*
 * Runs after a face mismatch. If retryCount is now greater than the view's verify count, the flow
 * ends with code 124; otherwise the container is hidden and detection restarts. For example, with
 * a limit of 3, the run where retryCount has reached 4 ends the flow.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

/**
 * 人脸识别失败的回调
 */
class VerifyFailRunnable implements Runnable {
    
    final VerifySuccessCallback parent;
    
    VerifyFailRunnable(VerifySuccessCallback parent) {
        this.parent = parent;
    }
    
    @Override
    public void run() {
        if (parent.interactor.retryCount > parent.interactor.view.getmVerifyCount()) {
            parent.interactor.view.setResultCode(124);
        } else {
            parent.interactor.view.getViewContain().setVisibility(View.GONE);
            parent.interactor.view.viewFaceDetection();
        }
    }
}
