/*
 * Posted after a successful match; it ends the verify flow with result code 125 through the view.
 */
package com.fendetia.facesdk.presenter.facedetect;

/**
 * 人脸识别成功的回调
 */
class VerifySuccessFinisher implements Runnable {
    
    final VerifySuccessCallback parent;
    
    VerifySuccessFinisher(VerifySuccessCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.interactor.view.setResultCode(125);
    }

}
