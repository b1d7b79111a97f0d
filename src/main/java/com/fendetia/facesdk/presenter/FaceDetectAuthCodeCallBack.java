/*
 * Dialog callback for the generic auth-code error: OK logs event "303" and requests the code again
 * for the same phone number, while cancel only logs event "304".
 */
package com.fendetia.facesdk.presenter;

/**
 * inetAuthCode error
 */

class FaceDetectAuthCodeCallBack implements FaceDetectPresenter.CallBack {
    final FaceDetectAuthCodeFailHandler outer;

    FaceDetectAuthCodeCallBack(FaceDetectAuthCodeFailHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onCancel() {
        outer.presenter.mEAnalytics.addEvent("304");
    }

    @Override
    public void onOK() {
        outer.presenter.mEAnalytics.addEvent("303");
        outer.presenter.getAuthCode(outer.phoneNumber);
    }
}
