package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;

class FaceDetectRegisterListener implements
        AlertDialogUtil.OnClickOKListener {
    final LoginFailCallback parent;

    FaceDetectRegisterListener(LoginFailCallback loginFailCallback) {
        parent = loginFailCallback;
    }

    @Override
    public void onClickOK() {
        // Sets action 2 first, then opens the register view with the parent's phone.
        parent.manager.setAction(2);
        parent.manager.view.showRegistView(parent.phone);
    }
}
