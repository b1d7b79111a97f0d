/*
 * Interprets the JSON reply of the authorization check and reports the outcome as a success code:
 * 1 for authorized, 2 for not authorized, 3 for error_code 1003. A 200 reply first stores
 * data.phone through Cache under phonefromtoken. Other errors go to the fail callback as 1006,
 * 1016 or 1000.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

/**判断是否有对应用户信息读取 权限 成功回调**/
class AuthorizedSuccessListener implements HttpRequest.SuccessCallback {

	final MsdkAuthorized authorized;
	final MsdkAuthorized.SuccessCallback successCallback;
	final MsdkAuthorized.FailCallback failCallback;
	final Context context;
	
	AuthorizedSuccessListener(MsdkAuthorized authorized, Context context, MsdkAuthorized.SuccessCallback successCallback, MsdkAuthorized.FailCallback failCallback) {
		this.authorized = authorized;
		this.context = context;
		this.successCallback = successCallback;
		this.failCallback = failCallback;
	}

	@Override
	public void onSuccess(String string) {
		try {
			JSONObject jsonPackage = new JSONObject(string);
			if (jsonPackage.optInt("status") == 200) {
				JSONObject dataPackage = jsonPackage.optJSONObject("data");
				Cache.saveCached(context, "phonefromtoken", dataPackage.optString("phone"));
				if (dataPackage.optBoolean("authorized")) // 授权状态
				{
					if(successCallback != null){
						successCallback.onSuccess(1); // 已授权
					}
				} else {
                    // The cached access_token is deleted only when a success callback exists, so
                    // with none set the token stays cached.
                    if (successCallback != null) {
                        Cache.deleCached(context, "access_token");
                        successCallback.onSuccess(2); // 未授权
                    }
				}
			} else {
				switch (jsonPackage.optInt("error_code")) {
				// Error 1003 is reported through the success callback as 3, not as a failure.
				case 1003:
					if(successCallback != null){
						successCallback.onSuccess(3);
					}
					break;
				case 1006:
					if(failCallback!= null){failCallback.onFail(1006);}
					break;
				case 1016:
					if(failCallback!= null){failCallback.onFail(1016);}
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
