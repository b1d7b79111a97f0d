/*
 * Posts a face image with the app token to the liveness endpoint. HackDetectSuccessHandler and
 * HackDetectFailAdapter report the reply, and success carries no data while failure passes the
 * JSON reply.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

import org.json.JSONObject;

import java.io.File;

public class MsdkHackDetect {

    public MsdkHackDetect(Context c, File file, String appToken, SuccessCallback successCallback, FailCallback
            failCallback) {
		new HttpRequest(c, HttpMethod.POST, "https://apis.faceauth.example/v1//app/liveness", "face", file,
				new HackDetectSuccessHandler(MsdkHackDetect.this, successCallback, failCallback),
				new HackDetectFailAdapter(MsdkHackDetect.this, failCallback), "app_token", appToken);
    }

    public interface SuccessCallback {
        void onSuccess();
    }

    public interface FailCallback {
        void onFail(JSONObject result);
    }

}
