/*
 * Success handler for the app token request started from the 1006 error dialog: it copies the
 * cached "app_token" into UserInfo, leaving the appToken argument unused, then signs up with the
 * failed attempt's phone and code.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.UserInfo;

class SignupTokenSuccessCallback implements SuperID.SuccessCallback{
    final SignupTokenCallBack callback;
    SignupTokenSuccessCallback(SignupTokenCallBack signupTokenCallBack) {
        callback = signupTokenCallBack;
    }
    @Override
    public void onSuccess(String appToken) {
        UserInfo.getInstance().mAppToken = Cache.getCached(callback.parent.manager.activity, "app_token");
        // 注册
        callback.parent.manager.signUp(callback.parent.phone, callback.parent.code);
    }
}
