/*
 * Parses the JSON body returned for a behavior upload and turns it into a success or fail callback
 * code. A body with status 200 passes the returned access_token_expired value to Cache and reports
 * 200. Any other body lets error_code pick the fail code, and codes 1002 and 1007 may also clear
 * the cached access_token and access_token_expired entries.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

/** * 上传用户行为成功后的回调 */
class AppAddBehaviorSuccessListener implements HttpRequest.SuccessCallback {

	final MsdkAppAddBehavior behavior;
	final MsdkAppAddBehavior.SuccessCallback successCallback;
	final MsdkAppAddBehavior.FailCallback failCallback;
	final Context context;
	
	AppAddBehaviorSuccessListener(MsdkAppAddBehavior behavior, Context context, MsdkAppAddBehavior.SuccessCallback successCallback, MsdkAppAddBehavior.FailCallback failCallback) {
		this.behavior = behavior;
		this.context = context;
		this.successCallback = successCallback;
		this.failCallback = failCallback;
	}

	@Override
	public void onSuccess(String string) {
		try {
			JSONObject jsonPackage = new JSONObject(string);
			if (jsonPackage.optInt("status") == 200) {
				Cache.saveIntCached(context, "access_token_expired", jsonPackage.optInt("access_token_expired"));
				if(successCallback != null){
					successCallback.onSuccess(200);
				}

			} else {
				// optInt yields 0 when error_code is missing, so such a body reaches the default
				// branch and reports 1000. 1016 is reported as 117, while 1006 passes through
				// unchanged.
				switch (jsonPackage.optInt("error_code")) {
				case 1002:
					if (failCallback != null) {
						// These two messages give 116 and 115 for 1002. Any other message
						// reports 1000.
						if (jsonPackage.optString("message").equals("invalid \"access_token\"")) {
							Cache.deleCached(context, "access_token", "access_token_expired");
							failCallback.onFail(116);
						} else if (jsonPackage.optString("message").equals("invalid \"app_token\"")) {
							failCallback.onFail(115);
						} else {
							failCallback.onFail(1000);
						}
					}
					break;
				case 1006: if(failCallback!= null){failCallback.onFail(1006);} break;
				case 1007: 
					// The cached token and expiry are dropped before 1007 is reported, whether or
					// not a fail callback is set.
					Cache.deleCached(context, "access_token", "access_token_expired");
					if(failCallback!= null){
						failCallback.onFail(1007); 				
					}
					break;
				case 1016: if(failCallback!= null){failCallback.onFail(117);} break;
				default:  if(failCallback!= null){failCallback.onFail(1000);} break;
				}

			}
		} catch (JSONException e) {
			// A body that is not valid JSON ends here: the stack trace is printed and no callback
			// is invoked.
			e.printStackTrace();
		}

	}

}
