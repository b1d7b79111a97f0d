package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.AlertDialogUtil;

/**
 * Token请求错误点击重试回调
 */

class NormalDetectTokenRetryListener implements AlertDialogUtil.OnClickOKListener {
    /**
     * Serves as the retry button on the token-error dialog.
     */
    final NormalFaceDetectPresenter presenter;

    NormalDetectTokenRetryListener(NormalFaceDetectPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Requests a new app token. On success the emotions are fetched again, and on failure the
     * dialog shows again.
     */
    @Override
    public void onClickOK() {
        SuperID.requestApptoken(presenter.activity, new NormalDetectTokenSuccessHandler(this), new NormalDetectTokenFailHandler(this));
    }
}
