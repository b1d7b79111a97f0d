package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

/**
 * When the app token request fails, the retry dialog shows again.
 */
class AppTokenFailCallback implements SuperID.FailCallback {

    final RetryTokenCallBack parent;

    AppTokenFailCallback(RetryTokenCallBack parent) {
        this.parent = parent;
    }

    @Override
    public void onFail() {
        parent.parent.manager.view.hideLoading(false);
        if (!parent.parent.manager.activity.isFinishing())
            parent.parent.manager.showMessageDialog(parent);
    }
}
