/*
 * After a fresh app token arrives during signup, it copies the cached app_token into UserInfo,
 * calls oneKeySignup again with the account and name held by SignupFailCallback, and then shows
 * the loading view.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID.SuccessCallback;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.UserInfo;

/**
 * 获取app_token成功的回调
 */
class OneKeySignupTokenSuccessCallback implements SuccessCallback {
    
    final SignupTokenRetryCallBack parent;
    
    OneKeySignupTokenSuccessCallback(SignupTokenRetryCallBack parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String app_token) {
        // The token is taken from Cache under app_token, not from the app_token argument of this
        // callback.
        UserInfo.getInstance().mAppToken = Cache.getCached(parent.parent.manager.activity, "app_token");
        // 注册操作重试
        parent.parent.manager.oneKeySignup(parent.parent.account, parent.parent.name);
        parent.parent.manager.view.showLoading(""); 
    }

}
