/*
 * After an auth code is sent, records the SMS request start time on the register view, logs event
 * "106" and calls the view's identifyCode step; the int result is not read.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.net.MsdkGetAuthCode;

/**
 * InetAuthCode请求成功回调
 */

class FaceDetectAuthCodeSuccessHandler implements MsdkGetAuthCode.SuccessCallback {
    final FaceDetectPresenter presenter;

    FaceDetectAuthCodeSuccessHandler(FaceDetectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int result) {
        presenter.view.getRegisterView().setSMSNetStarTime();
        presenter.mEAnalytics.addEvent("106");
        presenter.view.identifyCode();
    }
}
