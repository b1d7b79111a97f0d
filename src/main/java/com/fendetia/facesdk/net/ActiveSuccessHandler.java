/*
 * Parses the activation response and hands the whole JSON object to the success callback, without
 * checking any status field.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class ActiveSuccessHandler implements HttpRequest.SuccessCallback{
	final MsdkActive active;
	final MsdkActive.SuccessCallback successCallback;

	ActiveSuccessHandler(MsdkActive msdkactive,MsdkActive.SuccessCallback successcallback) {
		active = msdkactive;
		successCallback = successcallback;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject jRet = new JSONObject(response);
			if (successCallback != null)
				successCallback.onSuccess(jRet);
		} catch (JSONException e) {
			// Invalid JSON is only logged, and no callback runs.
			e.printStackTrace();
		}
	}
	
}
