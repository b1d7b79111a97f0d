/*
 * Handles a successful access-token reply for AuthPresenter. It logs an analytics event and caches
 * the user's ids, tokens, profile fields and the token expiry. Outside business mode it also
 * writes the access token to a file. It then continues to AuthPresenter.updateAppInfo when app
 * info was passed in, or else ends the activity with result code 109.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.net.MsdkAccessToken.SuccessCallback;

import org.json.JSONObject;

class AccessTokenSuccessCallback implements SuccessCallback {

	final AuthPresenter presenter ;
	final String appInfo ;
	
	AccessTokenSuccessCallback( AuthPresenter presenter , String appInfo ) {
		this.presenter = presenter ;
		this.appInfo = appInfo ;
	}

	@Override
	public void onSuccess(JSONObject response) {
		this.presenter.mEAnalytics.addEvent("198");
        Cache.saveCached(this.presenter.activity
                , "uid", response.optString("app_uid")
                , "open_id", response.optString("open_id")
                , "access_token", response.optString("access_token")
                , "phone", UserInfo.getInstance().mAppPhone
                , "server_request_token", response.optString("server_request_token")
                , "name", UserInfo.getInstance().mName
                , "info", response.optString("info"));
        // optInt stores 0 when the reply has no expired field.
        Cache.saveIntCached( this.presenter.activity, "access_token_expired", response.optInt("expired"));
        //  把 accessToken 写入文件
        if (!SuperID.getInstance().getIsbusiness().equals("true")) {
            SuperIDUtils.writeSth("a089ddpew3fd0m8hg.bin", response.optString("access_token"));
        }

        // An empty appInfo skips the update step and ends the activity directly.
        if( !appInfo.equals("") ) {
        	this.presenter.updateAppInfo(appInfo);
        } else {
        	this.presenter.activity.setResult(109);
        	this.presenter.activity.finish();
        }
	}

	
}
