package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

/**
 * The face is not the remembered user's (need_change_user): that user is dropped and the scan
 * waits for a typed phone.
 */
class LoginFailRunnable implements Runnable {
    final LoginFailCallback parent;

    LoginFailRunnable(LoginFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.manager.view.getViewContain().setVisibility(View.GONE);
        parent.manager.view.getLoginView().changeUser();
        parent.manager.view.viewFaceDetection();
    }
}
