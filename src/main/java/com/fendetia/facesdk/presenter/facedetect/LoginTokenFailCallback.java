package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

class LoginTokenFailCallback implements SuperID.FailCallback {
    final AppTokenCallBack callback;

    LoginTokenFailCallback(AppTokenCallBack appTokenCallBack) {

        callback = appTokenCallBack;
    }

    /**
     * Hides the loading view shown before the request and offers the retry dialog again.
     */
    @Override
    public void onFail() {
        callback.parent.manager.view.hideLoading(false);
        if (!callback.parent.manager.activity.isFinishing())
            callback.parent.manager.showMessageDialog(callback);
    }
}
