/*
 * Reports a transport failure of the verify request as a JSON object with error_code 1000, the
 * same object shape the success handler forwards for server errors.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyFailHandler implements HttpRequest.FailCallback {
	final MsdkVerify verify;
	final MsdkVerify.FailCallback failCallback;

	VerifyFailHandler(MsdkVerify msdkverify, MsdkVerify.FailCallback failcallback) {
		verify = msdkverify;
		failCallback = failcallback;
	}

	@Override
	public void onFail() {
		try {
			// org.json's lenient parser accepts the unquoted key, so this constant does not throw.
			JSONObject json = new JSONObject("{error_code: 1000}");
			if (failCallback != null)
				failCallback.onFail(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
