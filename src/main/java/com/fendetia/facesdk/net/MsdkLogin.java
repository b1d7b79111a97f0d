/*
 * Posts a face image to the SDK login endpoint with the app token, phone, format, position,
 * business flag and need_hack_detect value. Besides the callbacks, LoginSuccessHandler receives
 * the Context and the phone, and failures go through LoginFailAdapter.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

import org.json.JSONObject;

import java.io.File;

public class MsdkLogin {

	public MsdkLogin(Context c, File file, String appToken, String phone, String format, String position, SuccessCallback successCallback, FailCallback failCallback) {
		// The boolean is joined with an empty string below, so it is sent as the text true or
		// false.
		boolean needHackDetect = SuperIDUtils.appActionRight(c, "needHackDetect");
		new HttpRequest(c, HttpMethod.POST, "https://apis.faceauth.example/v1/user/sdk_login", "face", file,
				new LoginSuccessHandler(MsdkLogin.this, c, phone, successCallback, failCallback),
				new LoginFailAdapter(MsdkLogin.this, failCallback),
				"app_token", appToken, "phone", phone, "format", format, "position", position,
                "is_business", SuperID.getInstance().getIsbusiness(), "need_hack_detect", needHackDetect + "");
	}

	public interface SuccessCallback {
		void onSuccess(JSONObject result);
	}

	public interface FailCallback {
		void onFail(JSONObject result);
	}
}
