/*
 * Parses the emotion request's reply text and sends it on. A status of 200 with a data object goes
 * to the success callback; anything else goes to the fail callback with an error code.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**获取表情 成功回调 **/
class AppGetEmotionSuccessHandler implements HttpRequest.SuccessCallback {

	final MsdkAppGetEmotion emotion;
	final Context context;
	final MsdkAppGetEmotion.SuccessCallback successCallback;
	final MsdkAppGetEmotion.FailCallback failCallback;

	AppGetEmotionSuccessHandler(MsdkAppGetEmotion emotion, Context context, MsdkAppGetEmotion.SuccessCallback successCallback,
			MsdkAppGetEmotion.FailCallback failCallback) {
		this.emotion = emotion;
		this.context = context;
		this.successCallback = successCallback;
		this.failCallback = failCallback;
	}

	@Override
	public void onSuccess(String string) {
		try {
			JSONObject jsonPackage = new JSONObject(string);
			// Both checks are needed: {"status":200} without data counts as a failure and falls
			// through to the error-code switch.
			if (jsonPackage.optInt("status") == 200 && jsonPackage.optJSONObject("data") != null) {
				if (successCallback != null)
					successCallback.onSuccess(jsonPackage.optJSONObject("data"));
			} else if (failCallback != null) {
				// Only 1006 and 1016 pass through as they are; any other code, such as 1003,
				// becomes 1000. A missing error_code reads as 0 and also gives 1000.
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
			// If the reply text is not JSON, only the stack trace is printed and neither callback
			// runs.
			e.printStackTrace();
		}
	}
}
