/*
 * Interprets the add-behavior response: status 200 refreshes the cached token expiry and reports
 * 200, and other statuses translate server error codes into fail codes. Error 1002 is split by its
 * message, 1016 is reported as 117, and 1006 and 1007 pass through unchanged. Both 1007 and an
 * invalid access_token message clear the cached token and its expiry.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

class UserAddBehaviorSuccessHandler implements HttpRequest.SuccessCallback {
	final MsdkUserAddBehavior userAddBehavior;
	final Context context;
	final MsdkUserAddBehavior.SuccessCallback successCallback;
	final MsdkUserAddBehavior.FailCallback failCallback;

	UserAddBehaviorSuccessHandler(MsdkUserAddBehavior msdkuseraddbehavior,
			Context context, MsdkUserAddBehavior.SuccessCallback successcallback,
			MsdkUserAddBehavior.FailCallback failcallback) {
		userAddBehavior = msdkuseraddbehavior;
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
				// The expiry is read from the response's top level and saved as an int, or 0 when
				// absent.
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
						if(failCallback != null){
							 // The message comparison is exact. An app_token mismatch gives 115
							 // and leaves the cache alone, while an access_token mismatch clears
							 // the cache and gives 116.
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
						 // Cleared whether or not a fail callback is set.
						 Cache.deleCached(context,"access_token","access_token_expired");
						 if(failCallback != null){
						     failCallback.onFail(1007);
					    }
					    break;
					 case 1016:
						 if(failCallback != null){
						     failCallback.onFail(117);
					    }
					    break;
					 default:
						 // Any code not listed, or a missing one read as 0, is reported as 1000.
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
