package com.fendetia.facesdk.aty;

/**
 * The SMS code button counts 60 seconds down, then offers to send again.
 */
class CodeCountdownRunnable implements Runnable {
    final Aty_FaceDetect outer;
    int time = 60;

    CodeCountdownRunnable(Aty_FaceDetect outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (--time > 0) {
            outer.registView.timeMoreThan0(time);
            outer.handler.postDelayed(this, 1000);
        } else {
            outer.registView.timeLessThan0();
        }
    }
}
