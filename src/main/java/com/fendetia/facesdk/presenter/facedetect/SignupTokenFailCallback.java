package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

class SignupTokenFailCallback implements SuperID.FailCallback {
    final SignupTokenCallBack callback;

    SignupTokenFailCallback(SignupTokenCallBack signupTokenCallBack) {
        callback = signupTokenCallBack;
    }

    /**
     * Failure is ignored, so signup is simply not attempted.
     */
    @Override
    public void onFail() {

    }
}
