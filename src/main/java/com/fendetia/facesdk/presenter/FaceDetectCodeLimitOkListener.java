/*
 * OK button of the dialog shown for auth-code error 1010: logs event "311" and sets result code
 * 108 on the view.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;

/**
 * 验证码获取次数到达限制
 */

class FaceDetectCodeLimitOkListener implements AlertDialogUtil.OnClickOKListener {
    final FaceDetectAuthCodeFailHandler outer;

    FaceDetectCodeLimitOkListener(FaceDetectAuthCodeFailHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onClickOK() {
        outer.presenter.mEAnalytics.addEvent("311");
        outer.presenter.view.setResultCode(108);
    }
}
