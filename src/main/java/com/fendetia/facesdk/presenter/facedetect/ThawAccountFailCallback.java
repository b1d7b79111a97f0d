/*
 * Handles a failed account-thaw response by error_code: 1006 offers a token refresh, 1012 asks the
 * user to rescan, 1016 ends with a result code, and any other code logs event 410 and offers a
 * retry dialog. The phone given at construction is kept for the retry callbacks.
 * ThawTokenRetryCallBack leads to thawAccount with that phone, while ThawRetryCallBack calls login
 * with it.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkThawAccount.FailCallback;

import org.json.JSONObject;

/**
 * 解冻帐号请求失败后的回调
 */
class ThawAccountFailCallback implements FailCallback {
    
    final SuperIDAccountManager manager;
    
    final String phone;
    
    ThawAccountFailCallback(SuperIDAccountManager manager, String phone) {
        this.manager = manager;
        this.phone = phone;
    }
    
    @Override
    public void onFail(JSONObject obj) {
        // A missing error_code reads as 0 and goes to the default branch.
        switch (obj.optInt("error_code")) {
            case 1006: {
                manager.mEAnalytics.addEvent("406"); // apptoken无效
                // Loading is hidden before the isFinishing check, so it is hidden even when no
                // dialog follows.
                manager.view.hideLoading(false);
                if (!manager.activity.isFinishing()) {
                    manager.showMessageDialog(new ThawTokenRetryCallBack(this));
                }
                break;
            }
            case 1012: {
                manager.mEAnalytics.addEvent("404"); // 无法读取人脸
                manager.view.hideLoading(false);
                AlertDialogUtil.showSigleButtonDialog(manager.activity,
                        MResource.getStringId(manager.activity, "superid_tips_missingface"),
                        MResource.getStringId(manager.activity, "superid_tips_bundlemissingfaceoperate"), 
                        new ThawMissingFaceListener(this));
                break;
            }
            case 1016: {
                manager.mEAnalytics.addEvent("409");
                manager.view.setResultCode(1016);
                break;
            }
            default: {
                manager.mEAnalytics.addEvent("410");
                manager.view.hideLoading(false);
                if (!manager.activity.isFinishing()) { // 失败重试点击操作
                    manager.showMessageDialog(new ThawRetryCallBack(this));
                }
                break;
            }
        }
    }
}
