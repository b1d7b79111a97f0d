package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID.FailCallback;

/**
 * 获取app_token失败的回调
 */
class SignupTokenFailCallback2 implements FailCallback {
    
    final SignupTokenRetryCallBack parent;
    
    SignupTokenFailCallback2(SignupTokenRetryCallBack parent) {
        this.parent = parent;
    }

    /**
     * A failed token request takes no action, and no retry or message follows.
     */
    @Override
    public void onFail() {
    }

}
