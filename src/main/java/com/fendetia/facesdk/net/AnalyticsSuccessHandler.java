/*
 * Parses the analytics response and passes the whole JSON object to the success callback, whatever
 * its status field holds.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class AnalyticsSuccessHandler implements HttpRequest.SuccessCallback{
	final MsdkAnalytics analytics;
	final MsdkAnalytics.SuccessCallback successCallback;

	AnalyticsSuccessHandler(MsdkAnalytics msdkanalytics,MsdkAnalytics.SuccessCallback successcallback) {
		analytics = msdkanalytics;
		successCallback = successcallback;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject jRet = new JSONObject(response);
			if (successCallback != null)
				successCallback.onSuccess(jRet);
		} catch (JSONException e) {
			// Invalid JSON is only logged, and the callback is not called.
			e.printStackTrace();
		}
	}
	
}
