package com.fendetia.facesdk.aty;

import android.os.Looper;

import com.fendetia.facesdk.common.SAnimation;

import java.util.TimerTask;

/**
 * Shows the no-face hint again, fading in with the scan background. The timer runs it off the UI
 * thread, so it hands itself to the UI thread first.
 */
class NoFaceTipsTask extends TimerTask {
    final Aty_BaseFaceDetect outer;

    NoFaceTipsTask(Aty_BaseFaceDetect outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            outer.runOnUiThread(this);
            return;
        }
        outer.noFaceTips.startAnimation(SAnimation.alphaShow());
        outer.scanFaceBg.startAnimation(SAnimation.alphaShow());
    }
}
