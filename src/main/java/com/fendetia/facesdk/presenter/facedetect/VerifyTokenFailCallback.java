package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID.FailCallback;

/**
 * 获取app_token失败的回调
 */
class VerifyTokenFailCallback implements FailCallback {
    
    final VerifyTokenRetryCallBack parent;
    
    VerifyTokenFailCallback(VerifyTokenRetryCallBack parent) {
        this.parent = parent;
    }

    /**
     * A failed token request hides the loading view shown before it and offers the retry dialog
     * again.
     */
    @Override
    public void onFail() {
        parent.parent.interactor.view.hideLoading(false);
        if (!parent.parent.interactor.activity.isFinishing())
            parent.parent.interactor.showMessageDialog(parent);
    }
}
