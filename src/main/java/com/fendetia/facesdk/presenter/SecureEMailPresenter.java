package com.fendetia.facesdk.presenter;

import android.app.Activity;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.mvpview.SecureEMailView;
import com.fendetia.facesdk.net.MsdkCheckSecureEmail;
import com.fendetia.facesdk.net.MsdkSendSecureEmailVerify;

/**
 * Checks the secure e-mail of the account a request token stands for, and sends the verify mail.
 */
public class SecureEMailPresenter {
    SecureEMailView view;
    Activity activity;

    public SecureEMailPresenter(SecureEMailView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void checkSecureEmail(String requestToken) {
        view.showLoading("");
        new MsdkCheckSecureEmail(activity, Cache.getCached(activity, "app_token"), requestToken,
                new SecureEmailCheckSuccessHandler(this), new SecureEmailCheckFailHandler(this));
    }

    /** The caller shows the loading view. */
    public void sendSecureEmail(String email, String requestToken) {
        new MsdkSendSecureEmailVerify(activity, Cache.getCached(activity, "app_token"), requestToken, email,
                new SecureEmailSendSuccessHandler(this, email), new SecureEmailSendFailHandler(this, email, requestToken));
    }
}
