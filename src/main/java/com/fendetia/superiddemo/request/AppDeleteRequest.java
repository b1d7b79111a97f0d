/*
 * Starts a POST that removes one authorized app, but first checks the cached access-token expiry
 * locally; the response is routed to DeleteAppSuccessHandler or DeleteAppFailHandler, which report
 * through the caller's callbacks.
 */
package com.fendetia.superiddemo.request;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.HttpRequest;
import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

/**
 * 删除授权应用接口
 * 
 */
public class AppDeleteRequest {
	public AppDeleteRequest(Context context, String app_token,
			String access_token, String appid,
			final DeleteAppSuccessCallback successCallback,
			final DeleteAppErrorCallback errorCallback) {

		// 首先判断是否过期
		int expired = Cache.getIntCached(context, "access_token_expired", 0);
		// Expiry is compared in seconds, so a stored 5000 against a current 5001 reports 1007
		// without any network call; if the lookup yields the default 0, this always happens.
		if (expired < System.currentTimeMillis() / 1000L) {
			if (errorCallback != null) {
				// 回调过期错误
				errorCallback.onError(1007);
			}
		} else {
			// 这里未过期则执行删除请求
			new HttpRequest(context, HttpMethod.POST,
					"https://apis.accounts.example/v1/manage/user_app/delete",
					null, null, new DeleteAppSuccessHandler(this,
							successCallback, errorCallback, context),
					new DeleteAppFailHandler(this, errorCallback), "app_token",
					app_token,"access_token", access_token,"app_id", appid);
		}
	}

}
