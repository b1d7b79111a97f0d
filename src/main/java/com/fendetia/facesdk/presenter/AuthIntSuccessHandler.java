/*
 * Closes the auth activity after the app-info update succeeds, setting result code 109 whatever
 * value onSuccess receives.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.SuperID;

/**
 * 更新appInfo成功回调
 */

class AuthIntSuccessHandler implements SuperID.IntSuccessCallback {
    final AuthPresenter presenter;

    AuthIntSuccessHandler(AuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int result) {
        presenter.activity.setResult(109);
        presenter.activity.finish();
    }
}
