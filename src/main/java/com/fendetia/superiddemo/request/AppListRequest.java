/*
 * Issues a GET for the user's authorized apps unless the cached access-token expiry has already
 * passed, in which case it reports 1007 at once; responses go to AppListSuccessHandler and
 * AppListFailHandler.
 */
package com.fendetia.superiddemo.request;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.HttpRequest;
import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

/**
 * 获取授权列表
 * 
 */
public class AppListRequest {
	public AppListRequest(Context context, String app_token,
			String access_token,
			final AppListSuccessCallback successCallback,
			final AppListErrorCallback errorCallback) {
		// 首先判断是否过期
		int expired = Cache.getIntCached(context, "access_token_expired", 0);
		// Seconds since the epoch are compared; equal values still count as valid, and the two
		// nulls below fill the file field name and file that the avatar upload passes.
		if (expired < System.currentTimeMillis() / 1000L) {
			if (errorCallback != null) {
				// 回调过期错误
				errorCallback.onError(1007);
			}
		} else {
			// 这里未过期则执行请求
			new HttpRequest(context, HttpMethod.GET,
					"https://apis.accounts.example/v1/manage/user_app/list", null,
					null, new AppListSuccessHandler(this, context,
							successCallback, errorCallback),
					new AppListFailHandler(this, errorCallback), "app_token",
					app_token, "access_token", access_token);
		}
	}
}
