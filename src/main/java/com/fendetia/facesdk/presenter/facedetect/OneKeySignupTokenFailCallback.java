/*
 * Handles a failed app-token request for a retried one-key sign-up. The loading view is hidden and
 * the retry dialog for the same retry callback is offered again.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID.FailCallback;

/**
 * 获取app_token失败的回调
 */
class OneKeySignupTokenFailCallback implements FailCallback {
    
    final SignupTokenRetryCallBack parent;
    
    OneKeySignupTokenFailCallback(SignupTokenRetryCallBack parent) {
        this.parent = parent;
    }

    /**
     * A failed token request offers the retry dialog again.
     */
    @Override
    public void onFail() {
        parent.parent.manager.view.hideLoading(false);
        // No dialog is shown once the activity is finishing.
        if (!parent.parent.manager.activity.isFinishing())
            parent.parent.manager.showMessageDialog(parent);
    }

}
