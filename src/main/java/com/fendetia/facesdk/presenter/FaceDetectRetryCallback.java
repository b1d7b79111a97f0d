/*
 * Dialog callback after an app-token request fails: OK calls requestAppToken again, and cancel
 * only logs event "304" with no retry.
 */
package com.fendetia.facesdk.presenter;

/**
 * 服务器返回错误时提示弹框回调
 */

class FaceDetectRetryCallback implements FaceDetectPresenter.CallBack {
    final FaceDetectTokenFailHandler outer;

    FaceDetectRetryCallback(FaceDetectTokenFailHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onCancel() {
        outer.presenter.mEAnalytics.addEvent("304");
    }

    @Override
    public void onOK() {
        outer.presenter.requestAppToken();
    }
}
