/*
 * Posts a face image with the app token, auth code, phone, format, position and need_hack_detect
 * value to the request token endpoint. RequestTokenSuccessHandler and RequestTokenFailAdapter pass
 * the reply to the caller as JSON.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class MsdkRequestToken {

    public MsdkRequestToken(Context c, File file, String appToken, String authCode, String phone,
								String format, String position, SuccessCallback successCallback, FailCallback
                                        failCallback) {
        // The action right is read first so that it can be sent below as the string true or false.
        boolean needHackDetect = SuperIDUtils.appActionRight(c, "needHackDetect");
		new HttpRequest(c, HttpMethod.POST, "https://apis.faceauth.example/v1/app/request_token", "face", file,
				new RequestTokenSuccessHandler(MsdkRequestToken.this, successCallback, failCallback),
				new RequestTokenFailAdapter(MsdkRequestToken.this, failCallback),
                "app_token", appToken, "auth_code", authCode, "phone", phone, "format", format,
                "position", position, "need_hack_detect", needHackDetect + "");

    }


    public interface SuccessCallback {
        /**
         * onSuccess is declared to throw JSONException, so an implementation may read fields from
         * result without catching that exception.
         */
        void onSuccess(JSONObject result) throws JSONException;
    }

    public interface FailCallback {
        void onFail(JSONObject result);
    }


}
