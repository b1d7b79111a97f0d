package com.fendetia.facesdk.presenter.facedetect;

/**
 * Two sign-up failures for one phone: the face is sent to rebind the account of that phone
 * (rebundlePhone).
 */
class RetryLimitRunnable implements Runnable {
    final SuperIDAccountManager manager;

    RetryLimitRunnable(RequestTokenFailCallback parent) {
        manager = parent.manager;
    }

    @Override
    public void run() {
        manager.reBindAccount();
    }
}
