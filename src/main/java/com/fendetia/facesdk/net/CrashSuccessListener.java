/*
 * Parses the crash-upload reply and hands the whole JSON object to the success callback without
 * checking status, so error replies reach it too. Invalid JSON only prints a stack trace.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/** 崩溃上报 成功回调 **/
class CrashSuccessListener implements HttpRequest.SuccessCallback {

	final MsdkCrash crash;
	final MsdkCrash.SuccessCallback successCallback;
	
	CrashSuccessListener(MsdkCrash crash, MsdkCrash.SuccessCallback successCallback) {
		this.crash = crash;
		this.successCallback = successCallback;
	}
	@Override
	public void onSuccess(String string) {
		try {
			JSONObject jsonPackage = new JSONObject(string);
			if(successCallback!= null){
				successCallback.onSuccess(jsonPackage);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
