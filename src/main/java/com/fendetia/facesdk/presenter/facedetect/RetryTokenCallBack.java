/*
 * Retry dialog actions for authorization error 1006. OK requests a new app token, and its
 * callbacks either repeat the check or show this dialog again. Cancel does nothing.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

class RetryTokenCallBack implements BaseFaceDetectInteractor.CallBack {
    final AuthFailCallback parent;

    RetryTokenCallBack(AuthFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onOK() {
        SuperID.requestApptoken(parent.manager.activity, new AppTokenSuccessCallback(this)
        , new AppTokenFailCallback(this));
    }

    @Override
    public void onCancel() {

    }
}
