/*
 * Handles a failed attributes request for NormalFaceDetectPresenter.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.net.MsdkAppGetAttributes;

class NormalDetectFailHandler implements MsdkAppGetAttributes.FailCallback {
    final NormalFaceDetectPresenter presenter;

    NormalDetectFailHandler(NormalFaceDetectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFail(int errCode) {
        // 1006 goes to the presenter's token-error handling, 1016 ends with result code 117, and
        // any other code is passed through unchanged as the activity result, so error 1010 becomes
        // result 1010.
        switch (errCode) {
            case 1006:
                presenter.handleTokenError();
                break;
            case 1016:
                presenter.activity.setResult(117);
                presenter.activity.finish();
                break;
            default:
                presenter.activity.setResult(errCode);
                presenter.activity.finish();
                break;
        }
    }
}
