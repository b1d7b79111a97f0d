package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

/**
 * Liveness failed (1023): a new face is scanned for it.
 */
class HackDetectRetryRunnable implements Runnable {
    final SuperIDAccountManager manager;

    HackDetectRetryRunnable(HackDetectFailCallback parent) {
        manager = parent.manager;
    }

    @Override
    public void run() {
        manager.view.getViewContain().setVisibility(View.GONE);
        manager.view.viewFaceDetection();
    }
}
