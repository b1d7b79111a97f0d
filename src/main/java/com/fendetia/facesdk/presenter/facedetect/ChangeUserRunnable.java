package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

/**
 * A face close to the remembered user's that did not match: it is scanned again for that user.
 */
class ChangeUserRunnable implements Runnable {
    final SuperIDAccountManager manager;

    ChangeUserRunnable(LoginFailCallback parent) {
        manager = parent.manager;
    }

    @Override
    public void run() {
        manager.view.getViewContain().setVisibility(View.GONE);
        manager.view.getLoginView().wigetEnable();
        manager.view.viewFaceDetection();
    }
}
