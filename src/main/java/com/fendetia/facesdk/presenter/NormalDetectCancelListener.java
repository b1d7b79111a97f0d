/*
 * Cancel button of a NormalFaceDetectPresenter dialog: sets result code 106 on the activity and
 * finishes it, handing that code back to the caller.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;

class NormalDetectCancelListener implements AlertDialogUtil.OnClickCancelListener {
    final NormalFaceDetectPresenter presenter;

    NormalDetectCancelListener(NormalFaceDetectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClickCancel() {
        presenter.activity.setResult(106);
        presenter.activity.finish();
    }
}
