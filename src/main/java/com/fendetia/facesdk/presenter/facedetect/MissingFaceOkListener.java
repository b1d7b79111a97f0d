/*
 * OK-button listener for the missing-face dialog of error 1012: it logs event 306, hides the
 * container, marks the face as missing for the phone in the register view, sets action 7 and
 * reopens face detection.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

import com.fendetia.facesdk.common.AlertDialogUtil;

class MissingFaceOkListener implements AlertDialogUtil.OnClickOKListener {
    final RequestTokenFailCallback parent;

    MissingFaceOkListener(RequestTokenFailCallback requestTokenFailCallback) {
        parent = requestTokenFailCallback;
    }

    @Override
    public void onClickOK() {
        parent.manager.mEAnalytics.addEvent("306");
        parent.manager.view.getViewContain().setVisibility(View.GONE);
        parent.manager.view.getRegisterView().missUserFace(parent.phone);
        parent.manager.setAction(7);
        parent.manager.view.viewFaceDetection();
    }
}
