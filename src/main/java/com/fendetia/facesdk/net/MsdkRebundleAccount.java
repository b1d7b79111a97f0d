/*
 * Uploads a face image to the rebundle account endpoint with the app token, phone, format and
 * position. The outcome reaches the caller as a JSONObject through RebundleAccountSuccessHandler
 * or RebundleAccountFailAdapter.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

import org.json.JSONObject;

import java.io.File;

public class MsdkRebundleAccount {

	public MsdkRebundleAccount(Context c, File file, String appToken, String phone, String format, String position, SuccessCallback successCallback, FailCallback failCallback) {
				// Unlike login, this request sends neither a business flag nor a need_hack_detect
				// value.
				new HttpRequest(c, HttpMethod.POST, "https://apis.faceauth.example/v1/app/request_rebundle_account", "face", file,
                new RebundleAccountSuccessHandler(MsdkRebundleAccount.this, successCallback, failCallback),
                new RebundleAccountFailAdapter(MsdkRebundleAccount.this, failCallback),
                "app_token", appToken, "phone", phone, "format", format, "position", position);
	}

	public interface SuccessCallback {
		void onSuccess(JSONObject result);
	}

	public interface FailCallback {
		void onFail(JSONObject result);
	}
}
