/*
 * Runs after an app token request succeeds during a login retry: it copies the cached "app_token"
 * into UserInfo, leaving the appToken argument unused, then logs in with the parent's phone.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.UserInfo;

class LoginTokenSuccessCallback implements SuperID.SuccessCallback {
    final AppTokenCallBack callback;

    LoginTokenSuccessCallback(AppTokenCallBack appTokenCallBack) {

        callback = appTokenCallBack;
    }

    @Override
    public void onSuccess(String appToken) {

        UserInfo.getInstance().mAppToken = Cache.getCached(
                callback.parent.manager.activity,
                "app_token");
        callback.parent.manager.login(callback.parent.phone);

    }
}
