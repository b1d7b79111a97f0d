/*
 * Interprets the JSON reply to the app_token validation. Status 200 hands the data object,
 * possibly null, to the success callback, and any other status calls the parameterless fail
 * callback.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**检验app_token成功后的回调 **/
class CheckAppTokenSuccessListener implements HttpRequest.SuccessCallback {

	final MsdkCheckAppToken token;
	final MsdkCheckAppToken.SuccessCallback successCallback;
	final MsdkCheckAppToken.FailCallback failCallback;
	
	CheckAppTokenSuccessListener(MsdkCheckAppToken token, MsdkCheckAppToken.SuccessCallback successCallback, MsdkCheckAppToken.FailCallback failCallback) {
		this.token = token;
		this.successCallback = successCallback;
		this.failCallback = failCallback;
	}

	@Override
	public void onSuccess(String string) {
		try {
			JSONObject jsonPackage = new JSONObject(string);
			if (jsonPackage.optInt("status") == 200) {
				if(successCallback!=null){
					successCallback.onSuccess(jsonPackage.optJSONObject("data"));			
				}
			} else {
				if(failCallback!= null){
					failCallback.onFail();
					// The server message is printed to standard error only when a fail callback
					// exists, and only after that callback has returned.
					System.err.println(jsonPackage.optString("message"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
