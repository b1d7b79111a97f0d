/*
 * Constructing an instance posts the image as "face" together with app_token, auth_code, phone,
 * format and position; it checks no token expiry. Both callbacks receive a JSONObject, and
 * onSuccess may throw JSONException.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkRebundle {

	public MsdkRebundle(Context context, File pic, String app_token, String auth_code, String phone, String format, String position,
			final SuccessCallback success, final FailCallback fail) {

		new HttpRequest(context, HttpMethod.POST, "https://api.faceservice.example/v1/app/rebundle_request_token", "face", pic, new RebundleSuccessHandler(this,
				success, fail), new RebundleFailHandler(this, fail), "app_token", app_token, "auth_code", auth_code, "phone", phone, "format", format,
				"position", position);

	}

	public interface FailCallback {
		public void onFail(JSONObject result);
	}

	public interface SuccessCallback {
		public void onSuccess(JSONObject result) throws JSONException;
	}

}
