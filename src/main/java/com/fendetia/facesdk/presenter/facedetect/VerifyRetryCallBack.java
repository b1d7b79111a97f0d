/*
 * Retry dialog callback for verify errors that have no case of their own. Cancel only logs event
 * 304. OK logs 303, shows loading and calls the interactor's verify again without touching
 * retryCount.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.presenter.facedetect.BaseFaceDetectInteractor.CallBack;

class VerifyRetryCallBack implements CallBack {
    
    final VerifyFailCallback parent;
    
    VerifyRetryCallBack(VerifyFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
        parent.interactor.mEAnalytics.addEvent("304");
    }

    @Override
    public void onOK() {
        parent.interactor.mEAnalytics.addEvent("303");
        parent.interactor.view.showLoading("");
        // 执行人脸验证重试操作
        parent.interactor.verify();
    }

}
