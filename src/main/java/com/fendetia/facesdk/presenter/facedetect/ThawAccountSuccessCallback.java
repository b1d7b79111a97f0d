/*
 * On a successful thaw request, it logs event 195, shows the unfreeze-submitted message with the
 * success image, and schedules ThawSuccessRunnable 300 ms later, leaving the message on screen in
 * the meantime.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkThawAccount.SuccessCallback;

import org.json.JSONObject;

/**
 * 解冻帐号请求成功后
 */
class ThawAccountSuccessCallback implements SuccessCallback {
    
    final SuperIDAccountManager manager;
    
    ThawAccountSuccessCallback(SuperIDAccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        manager.mEAnalytics.addEvent("195");
        manager.view.showLoadingNext(manager.activity.getResources().getString(
                MResource.getStringId(manager.activity, "superid_tips_unfreezesubmit")), 
                manager.view.getLoadingView().mResAlertSuccessImg);
        manager.mHandler.postDelayed(new ThawSuccessRunnable(this), 300);
    }
}
