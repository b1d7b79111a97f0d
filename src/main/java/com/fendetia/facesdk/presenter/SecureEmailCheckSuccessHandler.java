/*
 * Shows the secure-email section once the check returns, choosing the set or not-set view from the
 * JSON reply.
 */
package com.fendetia.facesdk.presenter;

import android.view.View;

import com.fendetia.facesdk.net.MsdkCheckSecureEmail;

import org.json.JSONObject;

/**
 * 检查安全邮箱成功回调
 */

class SecureEmailCheckSuccessHandler implements MsdkCheckSecureEmail.SuccessCallback {
    final SecureEMailPresenter presenter;

    SecureEmailCheckSuccessHandler(SecureEMailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject mResultObj) {
        presenter.view.hideLoading(false);
        presenter.view.setLlSercureVisibility(View.VISIBLE);
        // A verified address shows the set view. Otherwise a saved but unverified address (isSet
        // true) is prefilled and the not-set view is shown. Missing keys read as false and as an
        // empty string.
        if (mResultObj.optBoolean("isVerified")) {
            presenter.view.showHasSetView(mResultObj.optString("email"));
        } else {
            if (mResultObj.optBoolean("isSet")) {
                presenter.view.setSecureEMailText(mResultObj.optString("email"));
            }
            presenter.view.showNotSetView();
        }
    }
}
