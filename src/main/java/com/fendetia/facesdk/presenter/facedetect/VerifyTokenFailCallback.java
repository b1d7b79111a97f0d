package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID.FailCallback;

/**
 * 获取app_token失败的回调
 */
class VerifyTokenFailCallback implements FailCallback {
    
    final VerifyTokenRetryCallBack parent;
    
    VerifyTokenFailCallback(VerifyTokenRetryCallBack parent) {
        this.parent = parent;
    }

    /**
     * A failed token request takes no action, so the loading view shown before it is not hidden
     * here.
     */
    @Override
    public void onFail() {
    }
}
