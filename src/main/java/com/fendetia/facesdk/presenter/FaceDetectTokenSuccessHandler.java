/*
 * On a fresh app token, hides loading and copies the token from the "app_token" cache into
 * UserInfo, then schedules FaceDetectTokenDelayTask.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.UserInfo;

/**
 * Token获取成功回调
 */

class FaceDetectTokenSuccessHandler implements SuperID.SuccessCallback {
    final FaceDetectPresenter presenter;

    FaceDetectTokenSuccessHandler(FaceDetectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String result) {
        presenter.view.hideLoading(false);
        UserInfo.getInstance().mAppToken = Cache.getCached(presenter.activity, "app_token");
        // The task runs 800 ms later on the presenter's handler, after the token is already
        // stored.
        presenter.mHandler.postDelayed(new FaceDetectTokenDelayTask(this), 800L);
    }
}
