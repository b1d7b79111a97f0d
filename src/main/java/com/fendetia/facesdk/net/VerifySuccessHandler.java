/*
 * Parses the verify response: status 200 sends the data object to the success callback, and any
 * other status forwards the whole response to the fail callback.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class VerifySuccessHandler implements HttpRequest.SuccessCallback {
	final MsdkVerify verify;
	final MsdkVerify.SuccessCallback successCallback;
	final MsdkVerify.FailCallback failCallback;

	VerifySuccessHandler(MsdkVerify msdkverify,
			MsdkVerify.SuccessCallback successcallback, MsdkVerify.FailCallback failcallback) {
		verify = msdkverify;
		successCallback = successcallback;
		failCallback = failcallback;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject jRet = new JSONObject(response);
			// A missing status reads as 0 and goes to the fail path.
			int status = jRet.optInt("status");
			if (status == 200) {
				JSONObject jData = jRet.optJSONObject("data");
				if (successCallback != null)
					successCallback.onSuccess(jData);

			} else {
				if (failCallback != null)
					failCallback.onFail(jRet);
			}
		} catch (JSONException e) {
			// Invalid JSON is only logged, and neither callback is called.
			e.printStackTrace();
		}
	}
}
