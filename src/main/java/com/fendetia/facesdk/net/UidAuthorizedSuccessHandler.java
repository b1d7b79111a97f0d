/*
 * Interprets the UID authorization response, caches the access token when the server grants it,
 * and reduces every outcome to one integer for the success or fail callback. Success code 1 means
 * a token was stored. Code 2 covers both an unauthorized answer and error 1003. Other server
 * errors are translated into the SDK's fail codes.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

class UidAuthorizedSuccessHandler implements HttpRequest.SuccessCallback {
	final MsdkUidAuthorized uidAuthorized;
	final Context context;
	final MsdkUidAuthorized.SuccessCallback successCallback;
	final MsdkUidAuthorized.FailCallback failCallback;

	UidAuthorizedSuccessHandler(MsdkUidAuthorized msdkuidauthorized,
			Context context, MsdkUidAuthorized.SuccessCallback successcallback,
			MsdkUidAuthorized.FailCallback failcallback) {
		uidAuthorized = msdkuidauthorized;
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
				JSONObject jData = jRet.optJSONObject("data");
				boolean authorized = jData.optBoolean("authorized");
				if (authorized) {
					// The token comes from data, but its expiry is read from the top level of the
					// response and stored as an int; optInt gives 0 when it is absent.
					Cache.saveCached(context, "access_token",
							jData.optString("access_token"));
					Cache.saveIntCached(context, "access_token_expired",
							jRet.optInt("access_token_expired"));
					if (successCallback != null)
						successCallback.onSuccess(1);
				} else {
					if (successCallback != null)
						successCallback.onSuccess(2);
				}
			} else {
				// Example: a non-200 status with error_code 1016 reaches the fail callback as 117,
				// not 1016. A missing error_code reads as 0 and ends in the default case as 1000.
				switch (jRet.optInt("error_code")) {
				case 1003:
					if (successCallback != null)
						successCallback.onSuccess(2);
					break;
				case 1006:
					if (failCallback != null)
						failCallback.onFail(1006);
					break;
				case 1002:
					if (failCallback != null) {
						// Only this exact message maps to 115. Any other 1002 message reports
						// 1000.
						if (jRet.optString("message").equals(
								"invalid \"app_token\"")) {
							failCallback.onFail(115);
						} else {
							failCallback.onFail(1000);
						}
					}
					break;
				case 1016:
					if (failCallback != null)
						failCallback.onFail(117);
					break;
				default:
					if (failCallback != null) {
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
