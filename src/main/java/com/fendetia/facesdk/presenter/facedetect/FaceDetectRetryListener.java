/*
 * OK-button listener that logs event 306, hides the view container, re-enables the login view's
 * widgets and reopens face detection, so the user can scan again after a LoginFailCallback dialog.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

import com.fendetia.facesdk.common.AlertDialogUtil;

class FaceDetectRetryListener implements
        AlertDialogUtil.OnClickOKListener {
    final LoginFailCallback parent;

    FaceDetectRetryListener(LoginFailCallback loginFailCallback) {
        parent = loginFailCallback;
    }

    @Override
    public void onClickOK() {
        parent.manager.mEAnalytics.addEvent("306");
        parent.manager.view.getViewContain().setVisibility(View.GONE);
        parent.manager.view.getLoginView().wigetEnable();
        parent.manager.view.viewFaceDetection();
    }
}
