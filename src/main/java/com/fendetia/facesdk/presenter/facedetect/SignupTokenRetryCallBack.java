/*
 * Dialog callback for signup error 1006: OK asks SuperID for a new app token, and
 * OneKeySignupTokenSuccessCallback sends the signup again on success; cancel does nothing.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.presenter.facedetect.BaseFaceDetectInteractor.CallBack;

/**
 * 重新请求app_token后重试注册
 */
class SignupTokenRetryCallBack implements CallBack {
    
    final SignupFailCallback parent;
    
    SignupTokenRetryCallBack(SignupFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOK() {
        SuperID.requestApptoken(parent.manager.activity, new OneKeySignupTokenSuccessCallback(this), new OneKeySignupTokenFailCallback(this));
    }
    
}
