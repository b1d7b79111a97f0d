/*
 * After a new app token arrives, it copies the cached app_token into UserInfo and then runs the
 * interactor's verify again, so UserInfo is updated before the retried request starts.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID.SuccessCallback;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.UserInfo;

/**
 * 获取app_token成功的回调
 */
class VerifyTokenSuccessCallback implements SuccessCallback {
    
    final VerifyTokenRetryCallBack parent;
    
    VerifyTokenSuccessCallback(VerifyTokenRetryCallBack parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String app_token) {
        UserInfo.getInstance().mAppToken = Cache.getCached(parent.parent.interactor.activity, "app_token");
        // 重新发起人脸验证
        parent.parent.interactor.verify();
    }
}
