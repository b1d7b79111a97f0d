/*
 * Posts a face image with the app token and access token to the user verify endpoint, and
 * VerifySuccessHandler or VerifyFailHandler reports the result as a JSONObject. Unlike logout and
 * the update calls, this one sends the access token without checking the cached expiry first.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

import org.json.JSONObject;

import java.io.File;

public class MsdkVerify {

    public MsdkVerify(Context c, File file, String appToken, String access_token, SuccessCallback successCallback,
                      FailCallback failCallback) {
        new HttpRequest(c, HttpMethod.POST, "https://apis.faceauth.example/v1/user/verify", "face", file,
                new VerifySuccessHandler(MsdkVerify.this, successCallback, failCallback),
                new VerifyFailHandler(MsdkVerify.this, failCallback),
                "app_token", appToken, "access_token", access_token);
    }


    public interface SuccessCallback {
        void onSuccess(JSONObject result);
    }

    public interface FailCallback {
        void onFail(JSONObject result);
    }


}
