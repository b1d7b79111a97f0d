/*
 * Asks the server, by a POST with no file, to send a verification to a secure email address,
 * passing the app token, request token and email. Success gives the caller a JSONObject, while
 * failure gives only an integer error code through SendSecureEmailVerifyFailWrapper.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

import org.json.JSONObject;

public class MsdkSendSecureEmailVerify {

    public MsdkSendSecureEmailVerify(Context c, String appToken, String request_token, String email, SuccessCallback
            successCallback, FailCallback failCallback) {
		new HttpRequest(c, HttpMethod.POST, "https://apis.faceauth.example/v1/user/secure_email/send_verify", null, null,
				new SendSecureEmailVerifySuccessHandler(MsdkSendSecureEmailVerify.this, successCallback,
						failCallback),
				new SendSecureEmailVerifyFailWrapper(MsdkSendSecureEmailVerify.this, failCallback),
				"app_token", appToken, "request_token", request_token, "email", email);
    }

    public interface SuccessCallback {
        void onSuccess(JSONObject result);
    }

    public interface FailCallback {
        void onFail(int errorCode);
    }

}
