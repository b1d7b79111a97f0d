package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

/**
 * On OK, requests an app token and then signs up with the failed attempt's phone and code.
 * Cancel does nothing.
 */
class SignupTokenCallBack implements BaseFaceDetectInteractor.CallBack {
    final RequestTokenFailCallback parent;

    SignupTokenCallBack(RequestTokenFailCallback requestTokenFailCallback) {
        parent = requestTokenFailCallback;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onOK() {
        SuperID.requestApptoken(parent.manager.activity, new SignupTokenSuccessCallback(this), new SignupTokenFailCallback(this));
    }
}
