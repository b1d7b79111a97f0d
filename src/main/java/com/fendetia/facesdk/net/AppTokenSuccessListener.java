/*
 * Handles the JSON reply to the app_token request. Status 200 passes the data object, which may be
 * null, to the success callback, and any other status reports a parameterless failure. Two
 * specific messages first log an error asking to check the signing MD5 or the package name.
 */
package com.fendetia.facesdk.net;

import com.fendetia.facesdk.common.DebugMode;

import org.json.JSONException;
import org.json.JSONObject;

/**获取app_token 成功回调**/
 class AppTokenSuccessListener implements HttpRequest.SuccessCallback {

	final MsdkAppToken token;
	final MsdkAppToken.SuccessCallback successCallback;
	final MsdkAppToken.FailCallback failCallback;
	
	AppTokenSuccessListener(MsdkAppToken token, MsdkAppToken.SuccessCallback successCallback, MsdkAppToken.FailCallback failCallback) {
		this.token = token;
		this.successCallback = successCallback;
		this.failCallback = failCallback;
	}

	@Override
	public void onSuccess(String string) {
		try {
			JSONObject jsonPackage = new JSONObject(string);
			if (jsonPackage.optInt("status") == 200) {
				if(successCallback!= null){
					successCallback.onSuccess(jsonPackage.optJSONObject("data"));
				}
			} else{
				// Both message checks run independently and only log. The fail callback runs
				// afterwards whichever one matched.
				if (jsonPackage.optString("message").equals("invalid \"android_key\"")) {
					DebugMode.error("请检查应用MD5签名是否有误");
				}
				if (jsonPackage.optString("message").equals("invalid \"android_package\"")) {
					DebugMode.error("请检查应用包名是否跟在一登开发者后台填写的一致");
				}
				if (failCallback != null) {
					failCallback.onFail();
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
