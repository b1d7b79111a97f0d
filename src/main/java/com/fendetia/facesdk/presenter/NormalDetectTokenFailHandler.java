package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.SuperID;

/**
 * Token请求失败回调
 */

class NormalDetectTokenFailHandler implements SuperID.FailCallback {
    final NormalDetectTokenRetryListener outer;

    NormalDetectTokenFailHandler(NormalDetectTokenRetryListener outer) {
        this.outer = outer;
    }

    /**
     * A failed token retry shows the token-error dialog again.
     */
    @Override
    public void onFail() {
        outer.presenter.handleTokenError();
    }
}
