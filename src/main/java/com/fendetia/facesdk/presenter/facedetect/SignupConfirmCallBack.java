package com.fendetia.facesdk.presenter.facedetect;

/**
 * Confirm dialog for unknown errors. OK logs 303 and signs up with the same phone and code;
 * cancel logs 304.
 */
class SignupConfirmCallBack implements BaseFaceDetectInteractor.CallBack{
    final RequestTokenFailCallback parent;

    SignupConfirmCallBack(RequestTokenFailCallback requestTokenFailCallback) {
        parent = requestTokenFailCallback;
    }

    @Override
    public void onCancel() {
        parent.manager.mEAnalytics.addEvent("304");
    }

    @Override
    public void onOK() {
        parent.manager.mEAnalytics.addEvent("303");
        parent.manager.signUp(parent.phone, parent.code);
    }
}
