/*
 * Cancel button of a server-error dialog: first sets result code 106 on the view, then hands
 * control to the supplied CallBack's onCancel, such as the analytics logging in
 * FaceDetectRetryCallback.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;

/**
 * 服务器返回错误时提示弹框取消回调
 */

class FaceDetectCancelListener implements AlertDialogUtil.OnClickCancelListener {
    final FaceDetectPresenter presenter;
    final FaceDetectPresenter.CallBack callback;

    FaceDetectCancelListener(FaceDetectPresenter presenter, FaceDetectPresenter.CallBack callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onClickCancel() {
        presenter.view.setResultCode(106);
        callback.onCancel();
    }
}
