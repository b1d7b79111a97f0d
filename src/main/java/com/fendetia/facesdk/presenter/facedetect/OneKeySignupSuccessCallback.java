/*
 * Success handler for one-key signup: it shows the success image and caches the ids, tokens,
 * phone, name and info taken from the response's data object, plus the token expiry. Unless
 * SuperID's isbusiness value is "true", it also writes the access token to a file. It then returns
 * result code 101 with the open id, info, phone and server request token, and finishes the
 * activity.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.content.Intent;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.net.MsdkOneKeySignup;

import org.json.JSONObject;

class OneKeySignupSuccessCallback implements MsdkOneKeySignup.SuccessCallback {
	final SuperIDAccountManager manager;
	final String phone;

	OneKeySignupSuccessCallback(SuperIDAccountManager superIDAccountManager,
			String phone) {
		manager = superIDAccountManager;
		this.phone = phone;
	}

	@Override
	public void onSuccess(JSONObject res) {
		manager.view.showLoadingNext("",
				manager.view.getLoadingView().mResAlertSuccessImg);
		// Most fields come from the nested data object, but "expired" below is read from the top
		// level of res, and a missing key gives 0.
		JSONObject data = res.optJSONObject("data");
		Cache.saveCached(manager.activity,
				"uid", data.optString("app_uid"),
				"open_id", data.optString("open_id"),
				"access_token", data.optString("access_token"),
				"server_request_token", data.optString("server_request_token"),
				"phone", UserInfo.getInstance().mAppPhone,
				"name", UserInfo.getInstance().mName,
				"info", data.optString("info"));
		Cache.saveIntCached(manager.activity, "access_token_expired", res.optInt("expired"));
		if (!SuperID.getInstance().getIsbusiness().equals("true")) {
			SuperIDUtils.writeSth("a089ddpew3fd0m8hg.bin", data.optString("access_token"));
		}
		Intent result = new Intent();
		// The open id is read back from the cache entry written just above, not taken from data
		// directly.
		result.putExtra("openid", Cache.getCached(manager.activity, "open_id"));
		result.putExtra("superiddata", data.optString("info"));
		result.putExtra("phone", phone);
		result.putExtra("server_request_token", data.optString("server_request_token"));
		// The result is set before finish so that it is delivered when the activity closes.
		manager.view.setResultData(101, result);
		manager.activity.finish();
	}
}
