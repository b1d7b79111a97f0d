/*
 * Failure handler for the app token request started from the 1006 error dialog: it hides the
 * loading view and, while the activity is still running, hands the same SignupTokenCallBack back
 * to showMessageDialog.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;

class SignupTokenFailCallback implements SuperID.FailCallback {
    final SignupTokenCallBack callback;

    SignupTokenFailCallback(SignupTokenCallBack signupTokenCallBack) {
        callback = signupTokenCallBack;
    }

    /**
     * Signup is not attempted; the retry dialog shows again.
     */
    @Override
    public void onFail() {
        callback.parent.manager.view.hideLoading(false);
        if (!callback.parent.manager.activity.isFinishing())
            callback.parent.manager.showMessageDialog(callback);
    }
}
