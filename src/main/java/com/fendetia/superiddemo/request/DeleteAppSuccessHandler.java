/*
 * Interprets a delete response: status 200 is reported as 200 without saving any token expiry, and
 * other statuses map error_code to local codes. Its mapping differs from the list and avatar
 * handlers: 1016 goes out unchanged, and 1006 and 1007 both clear the cached access token even
 * when no error callback is set.
 */
package com.fendetia.superiddemo.request;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.HttpRequest.SuccessCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除授权应用请求成功的回调
 * 
 * 
 */
class  DeleteAppSuccessHandler implements SuccessCallback {
	final AppDeleteRequest request;

	final DeleteAppSuccessCallback successCallback;

	final DeleteAppErrorCallback errorCallback;

	final Context context;

	DeleteAppSuccessHandler(AppDeleteRequest request,
			DeleteAppSuccessCallback successCallback,
			DeleteAppErrorCallback errorCallback, Context context) {
		this.request = request;
		this.successCallback = successCallback;
		this.errorCallback = errorCallback;
		this.context = context;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject resultObj = new JSONObject(response);
			// A missing status reads as 0 and is treated as an error.
			int status = resultObj.optInt("status");
			// 解析数据
			if (status == 200) {
				if (successCallback != null) {
					successCallback.onSuccess(200);
				}
			} else {
				// 错误处理部分
				int errorCode = resultObj.optInt("error_code");
				switch (errorCode) {
				case 1002:
					if (errorCallback != null) {
						String message = resultObj.optString("message");
						// A 1002 whose message matches neither token text reports 1000.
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
				// A 1006 reaches the caller twice: first as 1006, then, through the fall-through,
				// as 1007 after the token is cleared.
				case 1006:
					if (errorCallback != null) {
						errorCallback.onError(1006);
					}
					// 继续按access_token过期处理
				case 1007:
					// Cleared before the null check, so the token is dropped whether or not anyone
					// is told.
					Cache.deleCached(context, "access_token",
							"access_token_expired");
					if (errorCallback != null) {
						errorCallback
								.onError(1007);
					}

					break;
				case 1016:
					if (errorCallback != null) {
					errorCallback.onError(1016);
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
