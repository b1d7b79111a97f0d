/*
 * Interprets the JSON reply to the FakeID user request. Status 200 stores data.access_token and
 * data.open_id through Cache, then reports success code 1. Error_code 1003 also goes to the
 * success callback, as 2, while other errors go to the fail callback.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

/** FakeID用户 成功回调 **/
class FakeIDUserSuccessListener implements HttpRequest.SuccessCallback {

	final MsdkFakeIDUser user;
	final MsdkFakeIDUser.SuccessCallback successCallback;
	final MsdkFakeIDUser.FailCallback failCallback;
	final Context context;
	
	FakeIDUserSuccessListener(MsdkFakeIDUser user, Context context, MsdkFakeIDUser.SuccessCallback successCallback, MsdkFakeIDUser.FailCallback failCallback) {
		this.user = user;
		this.context = context;
		this.successCallback = successCallback;
		this.failCallback = failCallback;
	}

	@Override
	public void onSuccess(String string) {
		try {
			JSONObject jsonPackage = new JSONObject(string);
			if (jsonPackage.optInt("status") == 200) {
				JSONObject packageData = jsonPackage.optJSONObject("data");
				// Cache is written before the callback runs, and it is written even when no
				// success callback exists.
				Cache.saveCached(context, "access_token", packageData.optString("access_token"),
						"open_id", packageData.optString("open_id"));
				if(successCallback!= null){
					successCallback.onSuccess(1);
				}
			} else {
				switch (jsonPackage.optInt("error_code")) {
				case 1003:
				if(successCallback!= null){
					successCallback.onSuccess(2);
				}
					break;
				case 1006:
				if(failCallback!= null){failCallback.onFail(1006);}
					break;
				case 1002:
					if(failCallback!= null){
						// Other 1002 messages report 1000.
						if (jsonPackage.optString("message").equals("invalid \"app_token\"")) {
							failCallback.onFail(115);
						} else {
							failCallback.onFail(1000);
						}
					}
					break;
				// 1016 is reported as 117 here, as in the behavior and secure-email listeners. The
				// attributes and authorization listeners pass 1016 through unchanged.
				case 1016:
					if(failCallback!= null){failCallback.onFail(117);}
					break;
				default:
				if(failCallback!= null){failCallback.onFail(1000);}
					break;
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
