/*
 * Handles a successful account rebundle response. It records event 196 and the response's
 * top-level resource_id. Then, only while the activity is not finishing, it hides loading and
 * shows a one-button dialog whose OK goes to RebundleOkListener, which finishes with code 122.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkRebundleAccount.SuccessCallback;

import org.json.JSONObject;

/**
 * 请求变更账号关系接口请求后的成功回调
 */
class RebundleSuccessCallback implements SuccessCallback {
    
    final SuperIDAccountManager manager;
    
    RebundleSuccessCallback(SuperIDAccountManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void onSuccess(JSONObject obj) {
        manager.mEAnalytics.addEvent("196");
        manager.mEAnalytics.addResourceid(obj.optString("resource_id"));
        if (!manager.activity.isFinishing()) { // 弹出提示对话框
            manager.view.hideLoading(false);
            AlertDialogUtil.showSigleButtonDialog(manager.activity, 
                    MResource.getStringId(manager.activity, "superid_tips_rebundleapplication"), 
                    MResource.getStringId(manager.activity, "superid_action_sure"), 
                    new RebundleOkListener(this));
        }
    }
}
