package com.fendetia.facesdk.presenter;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 is one second of the fake-ID countdown; at 0 the scan starts.
 */
class PresenterHandlerCallback implements Handler.Callback {
    final FaceDetectPresenter presenter;

    PresenterHandlerCallback(FaceDetectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            presenter.fakeIdTimerSeconds--;
            presenter.view.showFakeIdTimer(presenter.fakeIdTimerSeconds);
            if (presenter.fakeIdTimerSeconds > 0) {
                presenter.mHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                presenter.view.viewFaceDetection();
            }
        }
        return true;
    }
}
