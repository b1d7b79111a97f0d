/*
 * Tells the view the verification send succeeded, passing the address captured at request time;
 * the JSON reply is not read.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.net.MsdkSendSecureEmailVerify;

import org.json.JSONObject;

/**
 * 绑定安全邮箱成功回调
 */

class SecureEmailSendSuccessHandler implements MsdkSendSecureEmailVerify.SuccessCallback {
    final SecureEMailPresenter presenter;
    final String email;

    SecureEmailSendSuccessHandler(SecureEMailPresenter presenter, String email) {
        this.presenter = presenter;
        this.email = email;
    }

    @Override
    public void onSuccess(JSONObject resultObj) {
        presenter.view.sendSecureEmailSuccess(email);
    }
}
