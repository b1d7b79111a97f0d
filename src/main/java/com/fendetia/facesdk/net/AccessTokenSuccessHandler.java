/*
 * Parses an access-token response body and routes it: status 200 passes the data object to the
 * success callback, and any other status maps error_code to a fail code.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class AccessTokenSuccessHandler implements HttpRequest.SuccessCallback {
	final MsdkAccessToken token;
	final MsdkAccessToken.SuccessCallback successCallback;
	final MsdkAccessToken.FailCallback failCallback;

	AccessTokenSuccessHandler(MsdkAccessToken msdkaccesstoken,
			MsdkAccessToken.SuccessCallback successcallback, MsdkAccessToken.FailCallback failcallback) {
		token = msdkaccesstoken;
		successCallback = successcallback;
		failCallback = failcallback;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			// optInt gives 0 when status is missing or not numeric, so such a body goes to the
			// error branch.
			int status = json.optInt("status");
			if (status == 200) {
				if (successCallback != null)
					successCallback.onSuccess(json.optJSONObject("data"));

			} else {
				int error_code = json.optInt("error_code");
				// Only 1011 and 1016 pass through unchanged. Any other code, including a missing
				// error_code read as 0, is reported as 1000.
				switch (error_code) {
				case 1011:
					if (failCallback != null)
						failCallback.onFail(1011);
					break;
				case 1016:
					if (failCallback != null)
						failCallback.onFail(1016);
					break;
				default:
					if (failCallback != null)
						failCallback.onFail(1000);
					break;
				}
			}
		} catch (JSONException e) {
			// A body that is not valid JSON is only logged, so neither callback runs and the
			// caller gets no answer.
			e.printStackTrace();
		}
	}
}
