package com.fendetia.facesdk.presenter;

import android.text.TextUtils;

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
                // bind started directly: no phone yet, the register popup asks for it and the code
                // (a face seen again while it shows, as after the country page, leaves it as it is)
                if (!TextUtils.isEmpty(presenter.savedValue))
                    presenter.signUp(presenter.savedValue, presenter.view.getRegisterView().edCode());
                else if (presenter.view.getRegisterView().isShown())
                    presenter.view.hideLoading(false);
                else
                    presenter.view.showRegistView(UserInfo.getInstance().mAppPhone);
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
