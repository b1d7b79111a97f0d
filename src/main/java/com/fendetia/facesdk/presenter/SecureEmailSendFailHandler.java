/*
 * Handles a failed secure-email verification send. It hides loading and then takes one of two
 * paths. For error codes 1011 and 1016 it ends the activity with result code 117. For any other
 * code, unless the activity is finishing, it shows a retry/back dialog. SecureEmailRetryListener
 * resends with the stored email and request token, and SecureEmailCancelListener finishes with
 * code 106.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkSendSecureEmailVerify;

/**
 * 绑定安全邮箱失败回调
 */

class SecureEmailSendFailHandler implements MsdkSendSecureEmailVerify.FailCallback {
    final SecureEMailPresenter presenter;
    final String email;
    /**
     * The address and the request token are kept so the retry dialog can resend the same request.
     */
    final String requestToken;

    SecureEmailSendFailHandler(SecureEMailPresenter presenter, String email, String requestToken) {
        this.presenter = presenter;
        this.email = email;
        this.requestToken = requestToken;
    }

    @Override
    public void onFail(int errCode) {
        presenter.view.hideLoading(false);
        switch (errCode) {
            // 1011 falls through to 1016, so both take the same exit.
            case 1011:
            case 1016:
                presenter.activity.setResult(117);
                presenter.activity.finish();
                break;
            default:
                if (!presenter.activity.isFinishing()) {
                    AlertDialogUtil.showMessageDialog(presenter.activity, MResource.getStringId(presenter.activity, "superid_tips_neterror"), MResource.getStringId(presenter.activity, "superid_action_retry"), MResource
                            .getStringId(presenter.activity, "superid_action_back"), new SecureEmailRetryListener(this), new SecureEmailCancelListener(this));
                }
                break;
        }
    }
}
