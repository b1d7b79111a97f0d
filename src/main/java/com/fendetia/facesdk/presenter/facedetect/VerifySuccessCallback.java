/*
 * Handles a verify response that arrived as a success, where the verify flag decides between match
 * and mismatch. A match logs event 190, shows the success message and ends with code 125 through
 * VerifySuccessFinisher 800 ms later. A mismatch raises retryCount, shows the failure message and,
 * 800 ms later, lets VerifyFailRunnable decide between a rescan and giving up. Nothing happens if
 * the activity is finishing.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkVerify.SuccessCallback;

import org.json.JSONObject;

/**
 * 人脸识别成功的回调
 */
class VerifySuccessCallback implements SuccessCallback {
    
    final FaceDetectVerifyInteractor interactor;
    
    VerifySuccessCallback(FaceDetectVerifyInteractor interactor) {
        this.interactor = interactor;
    }
    
    @Override
    public void onSuccess(JSONObject obj) {
        if (!interactor.activity.isFinishing()) {
            // optBoolean gives false when verify is absent, so a missing flag is treated as a
            // mismatch.
            if (obj.optBoolean("verify")) { // 比对成功
                interactor.mEAnalytics.addEvent("190");  // 验证通过
                interactor.view.showLoadingNext(interactor.activity.getString(
                        MResource.getStringId(interactor.activity, "superid_tips_verifysuccess")), 
                        interactor.view.getLoadingView().mResAlertSuccessImg);
                interactor.mHandler.postDelayed(new VerifySuccessFinisher(this), 800);
            } else { // 比对失败
                interactor.retryCount++;
                interactor.view.showLoadingNext(interactor.activity.getString(
                        MResource.getStringId(interactor.activity, "superid_tips_verifyfail")), 
                        interactor.view.getLoadingView().mResAlertFailImg);
                interactor.view.hideLoading(true);
                interactor.mHandler.postDelayed(new VerifyFailRunnable(this), 800);
            }
        }
    }
}
