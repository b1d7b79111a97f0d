/*
 * Uploads a face image to the thaw account endpoint with the app token, phone, format and
 * position. ThawAccountSuccessHandler and ThawAccountFailHandler return the reply to the caller as
 * a JSONObject on either path.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

import org.json.JSONObject;

import java.io.File;

public class MsdkThawAccount {

	public MsdkThawAccount(Context c, File file, String appToken, String phone, String format, String position, SuccessCallback successCallback, FailCallback failCallback) {

		new HttpRequest(c, HttpMethod.POST, "https://apis.faceauth.example/v1/app/request_thaw_account", "face", file,
				new ThawAccountSuccessHandler(MsdkThawAccount.this, successCallback, failCallback),
				new ThawAccountFailHandler(MsdkThawAccount.this, failCallback),
				"app_token", appToken, "phone", phone, "format", format, "position", position);
	}

	public interface SuccessCallback {
		void onSuccess(JSONObject result);
	}
	public interface FailCallback {
		void onFail(JSONObject result);
	}

}
