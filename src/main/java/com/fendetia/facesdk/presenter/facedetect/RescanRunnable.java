package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

/**
 * After the rescan tip: the face is scanned again for the same phone.
 */
class RescanRunnable implements Runnable {
    final SuperIDAccountManager manager;

    RescanRunnable(LoginFailCallback parent) {
        manager = parent.manager;
    }

    RescanRunnable(RequestTokenFailCallback parent) {
        manager = parent.manager;
    }

    @Override
    public void run() {
        manager.view.getViewContain().setVisibility(View.GONE);
        manager.view.getLoginView().wigetEnable();
        manager.view.viewFaceDetection();
    }
}
