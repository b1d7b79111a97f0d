package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;

/**
 * Token请求成功回调
 */

class NormalDetectTokenSuccessHandler implements SuperID.SuccessCallback {
    final NormalDetectTokenRetryListener outer;

    NormalDetectTokenSuccessHandler(NormalDetectTokenRetryListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(String result) {
        // The token is read from the "app_token" cache key, not from the result string, before
        // the emotion fetch restarts.
        outer.presenter.userInfo.setAppToken(Cache.getCached(outer.presenter.activity, "app_token"));
        outer.presenter.getCommonEmotion();
    }
}
