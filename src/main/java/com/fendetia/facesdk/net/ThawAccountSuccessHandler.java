/*
 * Parses the thaw-account response: status 200 sends the data object to the success callback, and
 * any other status sends the whole response, so the caller reads error_code and message itself.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class ThawAccountSuccessHandler implements HttpRequest.SuccessCallback {
	final MsdkThawAccount thawAccount;
	final MsdkThawAccount.SuccessCallback successCallback;
	final MsdkThawAccount.FailCallback failCallback;

	ThawAccountSuccessHandler(MsdkThawAccount thawaccount,
			MsdkThawAccount.SuccessCallback successcallback, MsdkThawAccount.FailCallback failcallback) {
		thawAccount = thawaccount;
		successCallback = successcallback;
		failCallback = failcallback;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject jRet = new JSONObject(response);
			// A missing or non-numeric status reads as 0 and takes the fail path.
			int status = jRet.optInt("status");
			if (status == 200) {

				// optJSONObject returns null when data is absent, and that null is passed on to
				// the callback.
				JSONObject jData = jRet.optJSONObject("data");
				if (successCallback != null)
					successCallback.onSuccess(jData);

			} else {
				if (failCallback != null)
					failCallback.onFail(jRet);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
