package com.fendetia.facesdk.presenter.facedetect;

/**
 * Repeats the auth lookup with the token or the phone the first one was made with.
 */
class RetryAuthRunnable implements Runnable {
    final AuthSuccessCallback parent;

    RetryAuthRunnable(AuthSuccessCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.manager.view.showLoading("");
        if (parent.token != null) {
            parent.manager.isUserAuth(null, parent.token);
        } else {
            parent.manager.isUserAuth(parent.manager.getPhoneString(), null);
        }
    }
}
