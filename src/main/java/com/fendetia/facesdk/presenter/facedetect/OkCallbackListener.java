/*
 * Turns the OK click of the network-error dialog into CallBack.onOK; in showMessageDialog it is
 * paired with CancelCallbackListener for the back button.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;

class OkCallbackListener implements AlertDialogUtil.OnClickOKListener {
    final BaseFaceDetectInteractor interactor;
    final BaseFaceDetectInteractor.CallBack callBack;

    OkCallbackListener(BaseFaceDetectInteractor interactor, BaseFaceDetectInteractor.CallBack callBack) {
        this.interactor = interactor;
        this.callBack = callBack;
    }

    @Override
    public void onClickOK() {
        callBack.onOK();
    }
}
