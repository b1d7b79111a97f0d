package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.presenter.facedetect.BaseFaceDetectInteractor.CallBack;

class SignupRetryCallBack implements CallBack {
    
    final SignupFailCallback parent;
    
    SignupRetryCallBack(SignupFailCallback parent) {
        this.parent = parent;
    }

    /**
     * Cancel does nothing.
     */
    @Override
    public void onCancel() {}

    /**
     * Repeats the signup with the same account and name kept by SignupFailCallback.
     */
    @Override
    public void onOK() {
        parent.manager.oneKeySignup(parent.account, parent.name);
        parent.manager.view.showLoading("");
    }

}
