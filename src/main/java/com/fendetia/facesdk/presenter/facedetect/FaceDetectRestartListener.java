package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

import com.fendetia.facesdk.common.AlertDialogUtil;

/**
 * Same steps as the retry listener: logs 306, hides the container, re-enables login widgets and
 * restarts detection.
 */
class FaceDetectRestartListener implements
        AlertDialogUtil.OnClickOKListener {
    final LoginFailCallback presenter;

    FaceDetectRestartListener(LoginFailCallback loginFailCallback) {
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
