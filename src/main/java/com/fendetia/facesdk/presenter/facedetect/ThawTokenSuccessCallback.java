/*
 * After a new app token arrives, it copies the cached app_token into UserInfo and calls
 * thawAccount with the phone held by ThawAccountFailCallback. It shows no loading itself;
 * ThawTokenRetryCallBack did that before the token request.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID.SuccessCallback;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.UserInfo;

/**
 * 获取app_token成功的回调
 */
class ThawTokenSuccessCallback implements SuccessCallback {
    
    final ThawTokenRetryCallBack parent;
    
    ThawTokenSuccessCallback(ThawTokenRetryCallBack parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String app_token) {
        UserInfo.getInstance().mAppToken = Cache.getCached(parent.parent.manager.activity, "app_token");
        // 解冻操作
        parent.parent.manager.thawAccount(parent.parent.phone);
    }
}
