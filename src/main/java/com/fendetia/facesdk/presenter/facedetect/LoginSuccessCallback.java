/*
 * Handles a successful login response. Unless the view's getIsBusiness() returns the string
 * "true", it stores the access_token from the response's data object through
 * SuperIDUtils.writeSth. It then records analytics, shows the login-success message and deletes
 * the view's file if that file exists. Last, it returns an Intent under result code 101 carrying
 * the cached open id, the data's info and server_request_token, and the phone given at
 * construction.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.content.Intent;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.MsdkLogin.SuccessCallback;

import org.json.JSONObject;

/**
 * 登录成功后的回调
 */
class LoginSuccessCallback implements SuccessCallback {
    
    final SuperIDAccountManager manager;
    
    final String phone;
    
    LoginSuccessCallback(SuperIDAccountManager manager, String phone) {
        this.manager = manager;
        this.phone = phone;
    }
    
    @Override
    public void onSuccess(JSONObject obj) {
        if (!manager.view.getIsBusiness().equals("true")) {
            SuperIDUtils.writeSth("a089ddpew3fd0m8hg.bin", obj.optJSONObject("data").optString("access_token"));
        }
        
        manager.mEAnalytics.addEvent("199");
        // resource_id is read from inside the data object here, while RebundleSuccessCallback
        // reads it from the top level of its response.
        manager.mEAnalytics.addResourceid(obj.optJSONObject("data").optString("resource_id"));
        manager.view.showLoadingNext(manager.activity.getString(
                MResource.getStringId(manager.activity, "superid_tips_loginsuccess")), 
                manager.view.getLoadingView().mResAlertSuccessImg);

        if (manager.view.getFile().exists()) {
            manager.view.getFile().delete();
        }
        
        Intent intentData = new Intent();
        // openid comes from the Cache entry open_id, not from this response.
        intentData.putExtra("openid", Cache.getCached(manager.activity, "open_id"));
        intentData.putExtra("superiddata", obj.optJSONObject("data").optString("info"));
        intentData.putExtra("phone", phone);
        intentData.putExtra("server_request_token", obj.optJSONObject("data").optString("server_request_token"));
        manager.view.setResultData(101, intentData);
    }
}
