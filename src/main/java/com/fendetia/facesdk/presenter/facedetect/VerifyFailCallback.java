/*
 * Handles a failed face-verify response by error_code, using the shared
 * FaceDetectVerifyInteractor. Error 1006 offers an app-token refresh; 1012 and 1020 raise
 * retryCount and ask for a rescan. Errors 1016 and 1018 lead to result codes 117 and 121, and 1017
 * shows the lock guide for the cached phone. Any other code logs 410 and offers a full retry.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkVerify.FailCallback;

import org.json.JSONObject;

/**
 * 扫描人脸验证接口请求失败后的回调
 */
class VerifyFailCallback implements FailCallback {
    
    final FaceDetectVerifyInteractor interactor;
    
    VerifyFailCallback(FaceDetectVerifyInteractor interactor) {
        this.interactor = interactor;
    }
    
    @Override
    public void onFail(JSONObject obj) {
        // A missing error_code reads as 0 and goes to the default branch.
        switch (obj.optInt("error_code")) {
            case 1006: {
                interactor.mEAnalytics.addEvent("406"); // apptoken无效
                interactor.view.hideLoading(false);
                if (!interactor.activity.isFinishing()) {
                    interactor.showMessageDialog(new VerifyTokenRetryCallBack(this));
                }
                break;
            }
            case 1012: {
                // This branch only raises the count and shows the rescan dialog; the count is
                // compared with the view's verify limit in VerifyFailRunnable, which runs after a
                // mismatch.
                interactor.retryCount++;
                interactor.view.hideLoading(false);
                AlertDialogUtil.showSigleButtonDialog(interactor.activity, MResource.getStringId(interactor.activity, "superid_tips_missingface"), 
                        MResource.getStringId(interactor.activity, "superid_tips_bundlemissingfaceoperate"), new VerifyFaceRetryListener(this));
                break;
            }
            case 1016: {
                interactor.mEAnalytics.addEvent("409");
                interactor.view.setResultCode(117);
                break;
            }
            case 1017: { // 用户应用账号被冻结
                interactor.mEAnalytics.addEvent("402");
                interactor.view.hideLoading(false);
                // The phone comes from the Cache entry phone, because this callback holds no
                // account of its own.
                interactor.view.showGuideLock(Cache.getCached(interactor.activity, "phone"));
                break;
            }
            case 1018: { // 用户使用尚未上线的应用
                interactor.mEAnalytics.addEvent("403");
                AlertDialogUtil.showSigleButtonDialog(interactor.activity, MResource.getStringId(interactor.activity, "superid_tips_auditing"), 
                        MResource.getStringId(interactor.activity, "superid_action_sure"), new VerifyAuditOkListener(this));
                break;
            }
            // Handled like 1012, but VerifyLoginRetryListener is the OK handler.
            case 1020: {
                interactor.retryCount++;
                interactor.view.hideLoading(false);
                AlertDialogUtil.showSigleButtonDialog(interactor.activity, MResource.getStringId(interactor.activity, "superid_tips_missingface"),
                        MResource.getStringId(interactor.activity, "superid_tips_bundlemissingfaceoperate"), 
                        new VerifyLoginRetryListener(this));
                break;
            }
            default: {
                interactor.mEAnalytics.addEvent("410");
                if (!interactor.activity.isFinishing()) { // 失败重试点击操作
                    interactor.view.hideLoading(false);
                    interactor.showMessageDialog(new VerifyRetryCallBack(this));
                }
                break;
            }
        }
    }
}
