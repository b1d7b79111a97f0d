/*
 * Retry dialog actions for a failed authorization check. OK logs "303", shows loading and calls
 * isUserAuth again, by the original token if there was one, else by the manager's current phone.
 * Cancel only logs "304".
 */
package com.fendetia.facesdk.presenter.facedetect;

class AuthRetryCallBack implements BaseFaceDetectInteractor.CallBack {
    final AuthFailCallback parent;

    AuthRetryCallBack(AuthFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onOK() {
        parent.manager.mEAnalytics.addEvent("303");
        parent.manager.view.showLoading("");
        if (parent.token != null) {
            parent.manager.isUserAuth(null, parent.token);
        } else {
            parent.manager.isUserAuth(parent.manager.getPhoneString(), null);
        }
    }

    @Override
    public void onCancel() {
        parent.manager.mEAnalytics.addEvent("304");
    }
}
