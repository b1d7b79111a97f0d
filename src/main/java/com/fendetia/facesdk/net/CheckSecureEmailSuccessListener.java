/*
 * Interprets the JSON reply to the secure-email check. Status 200 passes the data object, which
 * may be null, to the success callback. Otherwise error_code chooses the fail code: 1006 and 1011
 * pass through, 1016 is reported as 117, and 1002 is reported as 115 only for the invalid
 * app_token message.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/** 检查安全邮箱 成功回调 **/
class CheckSecureEmailSuccessListener implements HttpRequest.SuccessCallback {

	final MsdkCheckSecureEmail email;
	final MsdkCheckSecureEmail.SuccessCallback successCallback;
	final MsdkCheckSecureEmail.FailCallback failCallback;
	
	CheckSecureEmailSuccessListener(MsdkCheckSecureEmail email, MsdkCheckSecureEmail.SuccessCallback successCallback, MsdkCheckSecureEmail.FailCallback failCallback) {
		this.email = email;
		this.successCallback = successCallback;
		this.failCallback = failCallback;
	}

	@Override
	public void onSuccess(String string) {
		try {
			JSONObject jsonPackage = new JSONObject(string);
			if (jsonPackage.optInt("status") == 200) {
				JSONObject packageData = jsonPackage.optJSONObject("data");
				if(successCallback!= null){
					successCallback.onSuccess(packageData);
				}
			} else {
				// A missing error_code reads as 0 through optInt and lands in the default branch,
				// which reports 1000.
				switch (jsonPackage.optInt("error_code")) {
				case 1002:
					if(failCallback!= null){
						// Any other 1002 message reports 1000.
						if (jsonPackage.optString("message").equals("invalid \"app_token\"")) {
							failCallback.onFail(115);
						} else {
							failCallback.onFail(1000);
						}
					}
					break;
				case 1006:
					if(failCallback!= null){
						failCallback.onFail(1006);
					}
					break;
				case 1011:
					if(failCallback!= null){
						failCallback.onFail(1011);
					}
					break;
				case 1016:
					if(failCallback!= null){
						failCallback.onFail(117);						
					}
					break;
				default:
					if(failCallback!= null){
						failCallback.onFail(1000);
					}
					break;
				}

			}
		} catch (JSONException e) {
			// Unparseable bodies only print a stack trace, so the caller gets no callback.
			e.printStackTrace();
		}
	}

}
