package com.fendetia.facesdk.presenter.facedetect;

/**
 * The service asked for liveness (1023): the captured face is sent to the liveness check.
 */
class HackDetectRunnable implements Runnable {
    final SuperIDAccountManager manager;

    HackDetectRunnable(LoginFailCallback parent) {
        manager = parent.manager;
    }

    HackDetectRunnable(RequestTokenFailCallback parent) {
        manager = parent.manager;
    }

    HackDetectRunnable(SignupFailCallback parent) {
        manager = parent.manager;
    }

    @Override
    public void run() {
        manager.view.showLoading("");
        manager.hackDetect();
    }
}
