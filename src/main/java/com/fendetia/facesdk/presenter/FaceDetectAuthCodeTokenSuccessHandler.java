/*
 * After error 1006 triggers a token refresh, stores the new token and requests the auth code again
 * for the same phone number.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.UserInfo;

/**
 * AuthCode请求失败后重新获取Token成功回调
 */

class FaceDetectAuthCodeTokenSuccessHandler implements SuperID.SuccessCallback {
    final FaceDetectAuthCodeFailHandler outer;

    FaceDetectAuthCodeTokenSuccessHandler(FaceDetectAuthCodeFailHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(String result) {
        // The result string is ignored; the token is read from the "app_token" cache entry, so the
        // refresh must have written it there.
        UserInfo.getInstance().mAppToken = Cache.getCached(outer.presenter.activity, "app_token");
        outer.presenter.getAuthCode(outer.phoneNumber);
    }
}
