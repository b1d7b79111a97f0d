package com.fendetia.facesdk.presenter.facedetect;

/**
 * Two one-key sign-up failures for one phone: the face is sent to rebind the account of that phone
 * (rebundlePhone).
 */
class SignupFailLimitRunnable implements Runnable {
    final SuperIDAccountManager manager;

    SignupFailLimitRunnable(SignupFailCallback parent) {
        manager = parent.manager;
    }

    @Override
    public void run() {
        manager.reBindAccount();
    }
}
