/*
 * Back button of the network-error dialog that AuthTokenFailHandler shows: logs event "304", sets
 * result code 106 and finishes the auth activity.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;

/**
 * authtoken点击取消回调
 */

class AuthTokenCancelListener implements AlertDialogUtil.OnClickCancelListener {
    final AuthTokenFailHandler handler;

    AuthTokenCancelListener(AuthTokenFailHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClickCancel() {
        handler.presenter.mEAnalytics.addEvent("304");
        handler.presenter.activity.setResult(106);
        handler.presenter.activity.finish();
    }
}
