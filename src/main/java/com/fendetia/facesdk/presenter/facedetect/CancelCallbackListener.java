/*
 * Cancel-button listener for an alert dialog: it sets result code 106 on the interactor's view,
 * then forwards the cancel to the wrapped CallBack.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;

class CancelCallbackListener implements AlertDialogUtil.OnClickCancelListener{

    final BaseFaceDetectInteractor interactor;
    final BaseFaceDetectInteractor.CallBack callBack;

    CancelCallbackListener(BaseFaceDetectInteractor interactor, BaseFaceDetectInteractor.CallBack callBack) {
        this.interactor = interactor;
        this.callBack = callBack;
    }

    @Override
    public void onClickCancel() {
        // The result code is set before the wrapped callback's own onCancel runs.
        interactor.view.setResultCode(106);
        callBack.onCancel();
    }

}
