package com.fendetia.facesdk.presenter.facedetect;

/**
 * The face is not that of the phone's account (need_change_user): the register popup comes back,
 * where another phone can be given.
 */
class FaceCompareFailRunnable implements Runnable {
    final RequestTokenFailCallback parent;

    FaceCompareFailRunnable(RequestTokenFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.manager.view.showRegistView(parent.phone);
    }
}
