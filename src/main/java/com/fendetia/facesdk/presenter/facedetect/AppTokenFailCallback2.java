package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

class AppTokenFailCallback2 implements SuperID.FailCallback {
    final AppTokenCallBack callback;

    AppTokenFailCallback2(AppTokenCallBack appTokenCallBack) {

        callback = appTokenCallBack;
    }

    /**
     * Failure is ignored here, and nothing hides the loading view shown earlier.
     */
    @Override
    public void onFail() {
    }
}
