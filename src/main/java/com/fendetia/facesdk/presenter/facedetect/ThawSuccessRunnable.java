package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

/**
 * After the unfreeze tip: the face is scanned again to log in.
 */
class ThawSuccessRunnable implements Runnable {
    final SuperIDAccountManager manager;

    ThawSuccessRunnable(ThawAccountSuccessCallback parent) {
        manager = parent.manager;
    }

    @Override
    public void run() {
        manager.view.getViewContain().setVisibility(View.GONE);
        manager.view.getLoginView().wigetEnable();
        manager.view.viewFaceDetection();
    }
}
