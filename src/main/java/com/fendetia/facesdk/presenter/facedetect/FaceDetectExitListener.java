package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;

/**
 * Dialog OK handler that logs event 305 and ends the flow with result code 121.
 */
class FaceDetectExitListener implements
        AlertDialogUtil.OnClickOKListener {
    final LoginFailCallback presenter;

    FaceDetectExitListener(LoginFailCallback loginFailCallback) {
        presenter = loginFailCallback;
    }

    @Override
    public void onClickOK() {
        presenter.manager.mEAnalytics.addEvent("305");
        presenter.manager.view.setResultCode(121);
    }
}
