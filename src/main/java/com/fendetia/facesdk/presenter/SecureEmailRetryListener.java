package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;

/**
 * 网络错误重试回调
 */

class SecureEmailRetryListener implements AlertDialogUtil.OnClickOKListener {
    final SecureEmailSendFailHandler outer;

    SecureEmailRetryListener(SecureEmailSendFailHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onClickOK() {
        // Loading is shown again because the fail handler hid it. The resend uses the same address
        // and request token.
        outer.presenter.view.showLoading("");
        outer.presenter.sendSecureEmail(outer.email, outer.requestToken);
    }
}
