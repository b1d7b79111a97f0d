/*
 * Failure callback for the token refresh after auth-code error 1006; its onFail does nothing and
 * shows nothing.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.SuperID;

/**
 * AuthCode请求失败后重新获取Token失败回调
 */

class FaceDetectAuthCodeTokenFailHandler implements SuperID.FailCallback {
    final FaceDetectAuthCodeFailHandler outer;

    FaceDetectAuthCodeTokenFailHandler(FaceDetectAuthCodeFailHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onFail() {
    }
}
