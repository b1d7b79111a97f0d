package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

/**
 * When the app token request fails, nothing happens.
 */
class AppTokenFailCallback implements SuperID.FailCallback {

    final RetryTokenCallBack parent;

    AppTokenFailCallback(RetryTokenCallBack parent) {
        this.parent = parent;
    }

    @Override
    public void onFail() {
    }
}
