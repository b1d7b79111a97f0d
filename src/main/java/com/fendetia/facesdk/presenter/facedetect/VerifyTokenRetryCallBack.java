/*
 * Dialog callback for verify error 1006: OK shows loading and requests a new app token. Success
 * runs verify again, while failure hides loading and shows this callback's dialog again; cancel
 * does nothing.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.presenter.facedetect.BaseFaceDetectInteractor.CallBack;

/**
 * 重新请求app_token后重试人脸验证
 */
class VerifyTokenRetryCallBack implements CallBack {
    
    final VerifyFailCallback parent;
    
    VerifyTokenRetryCallBack(VerifyFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {}

    @Override
    public void onOK() {
        parent.interactor.view.showLoading("");
        SuperID.requestApptoken(parent.interactor.activity, 
                new VerifyTokenSuccessCallback(this), new VerifyTokenFailCallback(this));
    }
}
