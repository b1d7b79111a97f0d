package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;

class FaceDetectRegisterListener implements
        AlertDialogUtil.OnClickOKListener {
    final LoginFailCallback presenter;

    FaceDetectRegisterListener(LoginFailCallback loginFailCallback) {
        presenter = loginFailCallback;
    }

    @Override
    public void onClickOK() {
        // Sets action 2 first, then opens the register view with the presenter's phone.
        presenter.manager.setAction(2);
        presenter.manager.view.showRegistView(presenter.phone);
    }
}
