/*
 * OK button of a server-error dialog: forwards straight to the supplied CallBack's onOK, so the
 * retry action, such as getAuthCode or requestAppToken, is chosen by whoever built the CallBack.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;

/**
 * 服务器返回错误时提示弹框点击回调
 */

class FaceDetectOkListener implements AlertDialogUtil.OnClickOKListener {
    final FaceDetectPresenter presenter;
    final FaceDetectPresenter.CallBack callback;

    FaceDetectOkListener(FaceDetectPresenter presenter, FaceDetectPresenter.CallBack callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onClickOK() {
        callback.onOK();
    }
}
