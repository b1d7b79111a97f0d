/*
 * Reports a transport failure of the thaw-account request as a JSON object holding error_code
 * 1000, the same shape the success handler sends for server errors.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class ThawAccountFailHandler implements HttpRequest.FailCallback {
	final MsdkThawAccount thawAccount;
	final MsdkThawAccount.FailCallback failCallback;

	ThawAccountFailHandler(MsdkThawAccount thawaccount, MsdkThawAccount.FailCallback failcallback) {
		thawAccount = thawaccount;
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
