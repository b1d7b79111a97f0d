/*
 * Interprets the app UID update response: status 200 stores the token expiry and reports 200, and
 * other statuses translate error_code into fail codes. Codes 1006, 1007 and 1014 pass through
 * unchanged, 1016 becomes 117, and 1002 is split by its message text. The cached token entries are
 * cleared on 1007 and on an invalid access_token message.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateAppUidSuccessHandler implements HttpRequest.SuccessCallback {
	final MsdkUpdateAppUid updateAppUid;
	final Context context;
	final MsdkUpdateAppUid.SuccessCallback successCallback;
	final MsdkUpdateAppUid.FailCallback failCallback;

	UpdateAppUidSuccessHandler(MsdkUpdateAppUid msdkupdateappuid,
			Context context, MsdkUpdateAppUid.SuccessCallback successcallback,
			MsdkUpdateAppUid.FailCallback failcallback) {
		updateAppUid = msdkupdateappuid;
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
				// The expiry is taken from the top level of the response; optInt stores 0 when it
				// is missing.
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
							 // Both message checks need an exact match. For example, a 1002 whose
							 // message names some other field falls through to 1000.
							 if (jRet.optString("message").equals("invalid \"app_token\"")) {
								 failCallback.onFail(115);
							 }else if (jRet.optString("message").equals("invalid \"access_token\"")) {
								 // This call sits inside the null check, so the entries stay
								 // cached when no fail callback was given.
								 Cache.deleCached(context, "access_token",
								    "access_token_expired");
								 failCallback.onFail(116);
							 } else {
							     failCallback.onFail(1000);
							 }
					    }
					    break;
					 case 1007:
						 // The cache is cleared here whether or not a fail callback is present.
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
					 case 1014:
						 if(failCallback != null){
						     failCallback.onFail(1014);
					    }
					    break;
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
