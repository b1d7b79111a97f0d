/*
 * When an app-token request fails, logs event "410", hides the loading view and shows the
 * network-error dialog whose OK retries the token request.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.SuperID;

/**
 * Token获取失败回调
 */

class FaceDetectTokenFailHandler implements SuperID.FailCallback {
    final FaceDetectPresenter presenter;

    FaceDetectTokenFailHandler(FaceDetectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFail() {
        presenter.mEAnalytics.addEvent("410");
        presenter.view.hideLoading(false);
        presenter.showNetErrorDialog(new FaceDetectRetryCallback(this));
    }
}
