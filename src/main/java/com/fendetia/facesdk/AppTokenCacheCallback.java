/*
 * Receives the app-token reply, takes its "app_token" value, stores it in the persistent cache and
 * in the UserInfo singleton, and only then passes it to the optional SuperID callback.
 */
package com.fendetia.facesdk;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.net.MsdkAppToken;

import org.json.JSONObject;

/**
 * Caches the new app token, then tells the caller.
 */
class AppTokenCacheCallback implements MsdkAppToken.SuccessCallback {
	final Context context;
	final SuperID.SuccessCallback successCallback;

	AppTokenCacheCallback(Context context, SuperID.SuccessCallback successCallback) {
		this.context = context;
		this.successCallback = successCallback;
	}

	@Override
	public void onSuccess(JSONObject data) {
		String appToken = data.optString("app_token");
		Cache.saveCached(context, "app_token", appToken);
		UserInfo.getInstance().setAppToken(appToken);
		// A null callback is allowed, and the token is still cached.
		if (successCallback != null)
			successCallback.onSuccess(appToken);
	}
}
