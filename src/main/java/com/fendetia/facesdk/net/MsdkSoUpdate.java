/*
 * Queries the update_files endpoint with a GET that carries the app token and a fixed sdk_version
 * value. SoUpdateSuccessHandler delivers the JSON result, and SoUpdateFailHandler reports failure
 * with no details.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

import org.json.JSONObject;

public class MsdkSoUpdate {

    public MsdkSoUpdate(Context c, String appToken, SuccessCallback
            successCallback, FailCallback failCallback) {

		new HttpRequest(c, HttpMethod.GET, "https://apis.faceauth.example/v1/sdk/update_files", null, null,
				new SoUpdateSuccessHandler(MsdkSoUpdate.this, successCallback, failCallback),
				new SoUpdateFailHandler(MsdkSoUpdate.this, failCallback), "app_token", appToken,
                "sdk_version", "20160714");
    }


    public interface SuccessCallback {
        void onSuccess(JSONObject result);
    }

    public interface FailCallback {
        void onFail();
    }

}
