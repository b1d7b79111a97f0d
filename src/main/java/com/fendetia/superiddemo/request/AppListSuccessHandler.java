/*
 * Parses the JSON body of an app-list response and produces at most one callback: on status 200 it
 * stores the new token expiry and hands over the data array. Otherwise it maps the server
 * error_code to a local code, clearing the cached access token where the server reports it invalid
 * or expired. A body that is not a JSON object only prints a stack trace and reaches neither
 * callback.
 */
package com.fendetia.superiddemo.request;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.HttpRequest.SuccessCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppListSuccessHandler implements SuccessCallback {
	final AppListRequest request;
	final Context context;
	final AppListSuccessCallback successCallback;
	final AppListErrorCallback errorCallback;

	AppListSuccessHandler(AppListRequest request, Context context,
			AppListSuccessCallback successCallback,
			AppListErrorCallback errorCallback) {
		this.request = request;
		this.context = context;
		this.successCallback = successCallback;
		this.errorCallback = errorCallback;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject resultObj = new JSONObject(response);
			// optInt yields 0 when status is missing, which takes the error branch.
			int status = resultObj.optInt("status");
			// The refreshed expiry is saved before the callback runs; a missing field stores 0, so
			// the next request fails its expiry check locally.
			if (status == 200) {
				// 这里执行成功处理
				Cache.saveIntCached(context, "access_token_expired",
						resultObj.optInt("access_token_expired"));

				// 获取用户授权的app列表
				JSONArray applist = resultObj.optJSONArray("data");
				if (successCallback != null) {
					successCallback.onSuccess(applist);
				}
			} else {
				// 错误处理部分
				int errorCode = resultObj.optInt("error_code");
				switch (errorCode) {
				case 1002:
					// 返回码1002，提示传递的参数错误
					if (errorCallback != null) {
						// A missing message gives an empty string, which matches neither text and
						// yields 1000; the cache is only cleared when an error callback exists.
						String message = resultObj.optString("message");
						if (message.equals("invalid \"access_token\"")) {
							// 返回码1002，提示传递的access_token错误
							Cache.deleCached(context, "access_token",
									"access_token_expired");
							errorCallback
									.onError(116);
						} else if (message.equals("invalid \"app_token\"")) {
							// 返回码1002，提示传递的app_token错误
							errorCallback
									.onError(115);
						} else {
							errorCallback.onError(1000);
						}
					}
					break;
				case 1006:
					if (errorCallback != null) {
						errorCallback.onError(1006);
					}
					break;
				case 1007:
					// 返回码1007，错误码开发者access_token过期，需要用户再次登录
					if (errorCallback != null) {
						// 删除过期的access_token
						Cache.deleCached(context, "access_token",
								"access_token_expired");
						errorCallback
								.onError(1007);
					}

					break;
				// Server code 1016 is reported to the caller as 117.
				case 1016:
					if (errorCallback != null) {
						errorCallback.onError(117);
					}
					break;
				default:
					if (errorCallback != null) {
						errorCallback
								.onError(1000);
					}
					break;
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
