package com.fendetia.facesdk.presenter;

/**
 * The frozen-account notice has been shown: the screen ends with 1017.
 */
class FrozenAccountRunnable implements Runnable {
    final AttributesFailCallback parent;

    FrozenAccountRunnable(AttributesFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.presenter.activity.setResult(1017);
        parent.presenter.activity.finish();
    }
}
