/*
 * Sends a signup POST built from a map of files plus the app token, SSO token, position and
 * business flag. LeTVSignUpSuccessHandler also gets the Context, and need_hack_detect is always
 * sent as false.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class MsdkLeTVSignUp {

    public MsdkLeTVSignUp(Context c, Map fileMap, String token, String ssoToken, String position, SuccessCallback successCallback, FailCallback failCallback) {
		new HttpRequest(c, HttpMethod.POST, "https://apis.faceauth.example/v1//user/sdk_letv_signup", fileMap,
				new LeTVSignUpSuccessHandler(MsdkLeTVSignUp.this, successCallback, c, failCallback),
				new LeTVSignUpFailAdapter(MsdkLeTVSignUp.this, failCallback),
				"app_token", token, "sso_token", ssoToken, "position", position,
                "is_business", SuperID.getInstance().getIsbusiness(), "need_hack_detect", "false");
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
