/*
 * OK-button listener that logs analytics event 305 and sets result code 121 on the view shared
 * through the LoginFailCallback's manager.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;

class FaceDetectExitListener implements
        AlertDialogUtil.OnClickOKListener {
    final LoginFailCallback parent;

    FaceDetectExitListener(LoginFailCallback loginFailCallback) {
        parent = loginFailCallback;
    }

    @Override
    public void onClickOK() {
        parent.manager.mEAnalytics.addEvent("305");
        parent.manager.view.setResultCode(121);
    }
}
