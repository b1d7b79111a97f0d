package com.fendetia.facesdk.presenter;

import android.os.Handler;
import android.os.Message;

import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.net.MsdkFakeIDUser;

/**
 * Message 0 is one second of the fake-ID countdown; at 0 the app's user is looked up by its app
 * uid, and the answer ends the screen.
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
                FakeIdResultCallback callback = new FakeIdResultCallback(presenter);
                UserInfo user = UserInfo.getInstance();
                new MsdkFakeIDUser(presenter.activity, user.mAppToken, user.mAppUid, callback, callback);
            }
        }
        return true;
    }
}
