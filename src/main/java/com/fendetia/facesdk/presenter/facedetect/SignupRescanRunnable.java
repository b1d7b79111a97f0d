package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

/**
 * After the rescan tip of a one-key sign-up: the face is scanned again.
 */
class SignupRescanRunnable implements Runnable {
    final SuperIDAccountManager manager;

    SignupRescanRunnable(SignupFailCallback parent) {
        manager = parent.manager;
    }

    @Override
    public void run() {
        manager.view.getViewContain().setVisibility(View.GONE);
        manager.view.viewFaceDetection();
    }
}
