/*
 * OK button of the dialog shown for auth-code error 1018: logs event "305" and sets result code
 * 121 on the view.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;

/**
 * 审核中弹框点击回调
 */

class FaceDetectGuideOkListener implements AlertDialogUtil.OnClickOKListener {
    final FaceDetectAuthCodeFailHandler outer;

    FaceDetectGuideOkListener(FaceDetectAuthCodeFailHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onClickOK() {
        outer.presenter.mEAnalytics.addEvent("305");
        outer.presenter.view.setResultCode(121);
    }
}
