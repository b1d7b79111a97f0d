/*
 * Interprets an avatar-upload response: on status 200 it saves the refreshed token expiry and the
 * returned avatar value under newavatar before signalling 200, so the stored avatar is already
 * there when the callback runs. Other statuses map error_code to local codes exactly as the
 * app-list handler does, including clearing the cached token on an invalid or expired access
 * token. Unparseable bodies only print a stack trace.
 */
package com.fendetia.superiddemo.request;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.HttpRequest.SuccessCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改头像请求成功回调
 * 
 * 
 */
class AvatarUploadSuccessHandler implements SuccessCallback {
	final AvatarUploadRequest request;

	final AvatarUploadSuccessCallback successCallback;

	final AvatarUploadErrorCallback errorCallback;

	final Context context;

	AvatarUploadSuccessHandler(AvatarUploadRequest request, Context context,
			AvatarUploadSuccessCallback successCallback,
			AvatarUploadErrorCallback errorCallback) {
		this.request = request;
		this.context = context;
		this.successCallback = successCallback;
		this.errorCallback = errorCallback;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject resultObj = new JSONObject(response);
			int status = resultObj.optInt("status");
			if (status == 200) {
				// 这里执行成功处理
				Cache.saveIntCached(context, "access_token_expired",
						resultObj.optInt("access_token_expired"));

				// Both data and its info object must be present: optJSONObject returns null when
				// absent, and the chained call would then throw a NullPointerException that the
				// JSONException catch does not handle.
				JSONObject dataObj = resultObj.optJSONObject("data");

				Cache.saveCached(context, "newavatar", dataObj
						.optJSONObject("info").optString(
								"avatar"));

				if (successCallback != null) {
					successCallback.onSuccess(200);
				}
			} else {
				// 错误处理部分
				int errorCode = resultObj.optInt("error_code");
				switch (errorCode) {
				case 1002:
					// 返回码1002，提示传递的参数错误
					if (errorCallback != null) {
						// An absent message is empty and falls through to 1000.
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
				// 1016 is passed on as 117, matching the app-list handler.
				case 1016:
					if (errorCallback != null) {
						errorCallback
								.onError(117);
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
