package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.UserInfo;

/**
 * A face was captured: the request of the current action is sent with the phone or token kept by
 * saveInfo.
 */
class FaceCallBackRunnable implements Runnable {
    final FaceDetectPresenter presenter;

    FaceCallBackRunnable(FaceDetectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        boolean byPhone = "phone".equals(presenter.savedKey);
        switch (presenter.action) {
            case 1:
            case 12:
                String value = presenter.savedValue;
                presenter.isUserAuth(byPhone ? value : null, byPhone ? null : value);
                break;
            case 2:
            case 7:
                presenter.signUp(presenter.savedValue, presenter.view.getRegisterView().edCode());
                break;
            case 3:
                presenter.verify();
                break;
            case 11:
                presenter.oneKeySignup(presenter.savedValue, UserInfo.getInstance().mName);
                break;
        }
    }
}
