package com.fendetia.facesdk.presenter.facedetect;

/**
 * Two face failures for one phone: the face is sent to rebind the account of that phone
 * (rebundlePhone).
 */
class LoginRetryRunnable implements Runnable {
    final SuperIDAccountManager manager;

    LoginRetryRunnable(LoginFailCallback parent) {
        manager = parent.manager;
    }

    @Override
    public void run() {
        manager.reBindAccount();
    }
}
