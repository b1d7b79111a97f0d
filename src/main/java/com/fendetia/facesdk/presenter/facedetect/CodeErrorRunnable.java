package com.fendetia.facesdk.presenter.facedetect;

/**
 * After the code-error tip: the register popup comes back for the phone, its code field cleared.
 */
class CodeErrorRunnable implements Runnable {
    final RequestTokenFailCallback parent;

    CodeErrorRunnable(RequestTokenFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.manager.view.showRegistView(parent.phone);
    }
}
