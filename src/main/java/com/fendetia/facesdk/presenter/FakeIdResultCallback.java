package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.net.MsdkFakeIDUser;

/**
 * The fake-ID answer ends the screen with the code it gives: 1 found (token and open_id cached),
 * 2 not found, or the failure code (115, 117, 1006, 1000).
 */
class FakeIdResultCallback implements MsdkFakeIDUser.SuccessCallback, MsdkFakeIDUser.FailCallback {
    final FaceDetectPresenter presenter;

    FakeIdResultCallback(FaceDetectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int code) {
        presenter.view.setResultCode(code);
    }

    @Override
    public void onFail(int code) {
        presenter.view.setResultCode(code);
    }
}
