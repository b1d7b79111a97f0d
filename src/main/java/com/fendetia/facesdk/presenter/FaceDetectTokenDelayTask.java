package com.fendetia.facesdk.presenter;

/**
 * Runs after the app token has arrived: the guide or the scan starts.
 */
class FaceDetectTokenDelayTask implements Runnable {
    final FaceDetectTokenSuccessHandler outer;

    FaceDetectTokenDelayTask(FaceDetectTokenSuccessHandler outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.presenter.initStart();
    }
}
