/*
 * Interprets the app-info update response: on success it refreshes the cached token expiry, and on
 * failure it translates server error codes into the SDK's fail codes. Errors 1007, and 1002 with
 * an invalid access_token message, also clear the cached access token and its expiry.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateAppInfoSuccessHandler implements HttpRequest.SuccessCallback {
	final MsdkUpdateAppInfo updateAppInfo;
	final Context context;
	final MsdkUpdateAppInfo.SuccessCallback successCallback;
	final MsdkUpdateAppInfo.FailCallback failCallback;

	UpdateAppInfoSuccessHandler(MsdkUpdateAppInfo msdkupdateappinfo,
			Context context, MsdkUpdateAppInfo.SuccessCallback successcallback,
			MsdkUpdateAppInfo.FailCallback failcallback) {
		updateAppInfo = msdkupdateappinfo;
		this.context = context;
		successCallback = successcallback;
		failCallback = failcallback;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject jRet = new JSONObject(response);
			int status = jRet.optInt("status");
			if (status == 200) {
				// The expiry is read from the top level and stored as an int, or 0 if absent;
				// success always reports 200.
				Cache.saveIntCached(context, "access_token_expired",
						jRet.optInt("access_token_expired"));
				if (successCallback != null)
					successCallback.onSuccess(200);
			} else {
			    switch (jRet.optInt("error_code")) {
					case 1006:
						if(failCallback != null){
						    failCallback.onFail(1006);
					    }
					    break;
					case 1002:
						// The null check wraps this whole case, unlike 1007, so the access_token
						// entries are cleared only when a fail callback exists.
						if(failCallback != null){
							 if (jRet.optString("message").equals("invalid \"app_token\"")) {
								 failCallback.onFail(115);
							 }else if (jRet.optString("message").equals("invalid \"access_token\"")) {
								 Cache.deleCached(context, "access_token",
										 "access_token_expired");
								 failCallback.onFail(116);
							 } else {
							     failCallback.onFail(1000);
							 }
					    }
					    break;
					 case 1007:
						 // 1007 also clears the cached token, whether or not a fail callback is set.
						 Cache.deleCached(context,"access_token","access_token_expired");
						 if(failCallback != null){
						     failCallback.onFail(1007);
					    }
					    break;
					 // Server code 1016 is reported as 117, the same as in the UID authorization
					 // handler.
					 case 1016:
						 if(failCallback != null){
						     failCallback.onFail(117);
					    }
					    break;
					 // A missing error_code reads as 0 and is reported here as 1000.
					 default:
						 if(failCallback != null){
						     failCallback.onFail(1000);
					    }
					    break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
