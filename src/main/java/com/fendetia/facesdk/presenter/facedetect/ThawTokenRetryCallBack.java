/*
 * Dialog callback for thaw error 1006: OK shows loading and asks SuperID for a new app token. On
 * success the thaw is sent again; on failure loading is hidden and this same callback's dialog
 * reappears, so the user can keep retrying until cancelling.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.presenter.facedetect.BaseFaceDetectInteractor.CallBack;

/**
 * 重新请求app_token后重试解冻
 */
class ThawTokenRetryCallBack implements CallBack {
    
    final ThawAccountFailCallback parent;
    
    ThawTokenRetryCallBack(ThawAccountFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOK() {
        parent.manager.view.showLoading("");
        SuperID.requestApptoken(parent.manager.activity, 
                new ThawTokenSuccessCallback(this), 
                new ThawTokenFailCallback(this));
    }
}
