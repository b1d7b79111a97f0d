package com.fendetia.facesdk.presenter;

import android.view.View;

import com.fendetia.facesdk.net.MsdkCheckSecureEmail;

/**
 * 检查安全邮箱失败回调
 */

class SecureEmailCheckFailHandler implements MsdkCheckSecureEmail.FailCallback {
    final SecureEMailPresenter presenter;

    SecureEmailCheckFailHandler(SecureEMailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFail(int mReturnCode) {
        // The address can still be entered when its state could not be read.
        presenter.view.hideLoading(false);
        presenter.view.setLlSercureVisibility(View.VISIBLE);
        presenter.view.showNotSetView();
    }
}
