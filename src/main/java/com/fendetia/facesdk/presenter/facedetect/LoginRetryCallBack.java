/*
 * Retry dialog actions after a failed login: OK logs "303", shows loading and calls login again
 * with the same phone; Cancel only logs "304".
 */
package com.fendetia.facesdk.presenter.facedetect;

class LoginRetryCallBack implements BaseFaceDetectInteractor.CallBack {
    final LoginFailCallback parent;

    LoginRetryCallBack(LoginFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onOK() {
        parent.manager.mEAnalytics.addEvent("303");
        parent.manager.view.showLoading("");
        parent.manager.login(parent.phone);
    }

    @Override
    public void onCancel() {
        parent.manager.mEAnalytics.addEvent("304");
    }
}
