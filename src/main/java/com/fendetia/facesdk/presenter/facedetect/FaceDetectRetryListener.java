package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

import com.fendetia.facesdk.common.AlertDialogUtil;

/**
 * Dialog OK handler that hides the view container, re-enables the login widgets and returns to
 * face detection.
 */
class FaceDetectRetryListener implements
        AlertDialogUtil.OnClickOKListener {
    final LoginFailCallback presenter;

    FaceDetectRetryListener(LoginFailCallback loginFailCallback) {
        presenter = loginFailCallback;
    }

    @Override
    public void onClickOK() {
        presenter.manager.mEAnalytics.addEvent("306");
        presenter.manager.view.getViewContain().setVisibility(View.GONE);
        presenter.manager.view.getLoginView().wigetEnable();
        presenter.manager.view.viewFaceDetection();
    }
}
