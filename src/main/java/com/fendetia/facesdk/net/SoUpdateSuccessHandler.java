/*
 * Parses the SoUpdate response: status 200 hands the full JSON object, not its data field, to the
 * success callback, and any other status calls the fail callback, which takes no argument.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class SoUpdateSuccessHandler implements HttpRequest.SuccessCallback {
	final MsdkSoUpdate soUpdate;
	final MsdkSoUpdate.SuccessCallback successCallback;
	final MsdkSoUpdate.FailCallback failCallback;

	SoUpdateSuccessHandler(MsdkSoUpdate msdkSoUpdate,
			MsdkSoUpdate.SuccessCallback successcallback, MsdkSoUpdate.FailCallback failcallback) {
		soUpdate = msdkSoUpdate;
		successCallback = successcallback;
		failCallback = failcallback;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			int status = json.optInt("status");
			if (status == 200) {
				if (successCallback != null)
					successCallback.onSuccess(json);
			} else {
				if (failCallback != null)
					failCallback.onFail();
			}
		} catch (JSONException e) {
			// Invalid JSON is only logged, so neither callback runs.
			e.printStackTrace();
		}
	}
}
