/*
 * Back button of the network-error dialog after the secure-email verification send fails: sets
 * result code 106 and finishes the activity.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;

/**
 * 网络错误点击取消回调
 */

class SecureEmailCancelListener implements AlertDialogUtil.OnClickCancelListener {
    final SecureEmailSendFailHandler outer;

    SecureEmailCancelListener(SecureEmailSendFailHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onClickCancel() {
        outer.presenter.activity.setResult(106);
        outer.presenter.activity.finish();
    }
}
