/*
 * Interprets the JSON reply to the application-attributes request. A 200 reply that carries a data
 * object stores its resource_id through Cache and hands the data object to the success callback.
 * Any other reply maps error_code to a fail code: 1006 and 1016 pass through, and everything else
 * becomes 1000.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

/**获取应用属性 成功回调 **/
class AppGetAttributesSuccessListener implements HttpRequest.SuccessCallback {

	final MsdkAppGetAttributes attributes;
	final MsdkAppGetAttributes.SuccessCallback successCallback;
	final MsdkAppGetAttributes.FailCallback failCallback;
	final Context context;

	AppGetAttributesSuccessListener(MsdkAppGetAttributes attributes, Context context, MsdkAppGetAttributes.SuccessCallback successCallback,
			MsdkAppGetAttributes.FailCallback failCallback) {
		this.attributes = attributes;
		this.context = context;
		this.successCallback = successCallback;
		this.failCallback = failCallback;
	}

	@Override
	public void onSuccess(String string) {
		try {
			JSONObject jsonPackage = new JSONObject(string);
			// optJSONObject gives null when "data" is absent or not an object, so such a 200 falls
			// to the error branch.
			if (jsonPackage.optInt("status") == 200 && jsonPackage.optJSONObject("data") != null) {
				Cache.saveCached(context, "resource_id", jsonPackage.optJSONObject("data").optString("resource_id"));// 存放resourceId
																														// 可空
				if (successCallback != null) {
					successCallback.onSuccess(jsonPackage.optJSONObject("data"));
				} else if (failCallback != null) {
					failCallback.onFail(1000);
				}
			} else if (failCallback != null) {
				switch (jsonPackage.optInt("error_code")) {
				case 1006:
					failCallback.onFail(1006);
					break;
				case 1016:
					failCallback.onFail(1016);
					break;
				default:
					failCallback.onFail(1000);
					break;
				}
			}
		} catch (JSONException e) {
			// Malformed JSON only prints a stack trace, and neither callback fires.
			e.printStackTrace();
		}
	}
}
