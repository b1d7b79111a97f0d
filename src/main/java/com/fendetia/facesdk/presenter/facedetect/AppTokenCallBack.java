/*
 * Dialog callback for a login failure: on OK it shows a loading view and requests an app token. On
 * success it logs in with the parent's phone, and on failure it shows this same dialog again.
 * Cancel does nothing.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

class AppTokenCallBack implements
        BaseFaceDetectInteractor.CallBack {
    final LoginFailCallback parent;

    AppTokenCallBack(LoginFailCallback loginFailCallback) {
        parent = loginFailCallback;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOK() {
        // 显示加载框
        parent.manager.view.showLoading("");
        SuperID.requestApptoken(parent.manager.activity,
                new LoginTokenSuccessCallback(this),
                new LoginTokenFailCallback(this));

    }
}
