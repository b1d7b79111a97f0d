package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID.FailCallback;

/**
 * 获取app_token失败的回调
 */
class ThawTokenFailCallback implements FailCallback {
    
    final ThawTokenRetryCallBack parent;
    
    ThawTokenFailCallback(ThawTokenRetryCallBack parent) {
        this.parent = parent;
    }

    /**
     * A failed token request takes no action, and the loading view stays shown.
     */
    @Override
    public void onFail() {
    }

}
