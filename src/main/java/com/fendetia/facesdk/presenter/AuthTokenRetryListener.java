/*
 * Retry button of the access-token error dialog: logs event "303" and calls accessToken again with
 * the same info, image file, app info and request token kept by AuthTokenFailHandler.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;

/**
 * authtoken点击重试回调
 */

class AuthTokenRetryListener implements AlertDialogUtil.OnClickOKListener {
    final AuthTokenFailHandler handler;

    AuthTokenRetryListener(AuthTokenFailHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClickOK() {
        handler.presenter.mEAnalytics.addEvent("303");
        handler.presenter.accessToken(handler.info, handler.imageFile, handler.appInfo, handler.requestToken);
    }
}
