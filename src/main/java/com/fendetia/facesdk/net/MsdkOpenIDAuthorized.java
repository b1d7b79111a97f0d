package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

public class MsdkOpenIDAuthorized {

    /**
     * Checks by GET whether the open ID is authorized for the app. Success reports 1
     * (authorized) or 2 (not); failure only a numeric code.
     */
    public MsdkOpenIDAuthorized(Context c, String appToken, String openID, SuccessCallback successCallback, FailCallback failCallback) {

        new HttpRequest(c, HttpMethod.GET, "https://apis.faceauth.example/v1/app/openid_authorized", null, null,
                new OpenIDAuthorizedSuccessHandler(MsdkOpenIDAuthorized.this, c, successCallback, failCallback),
                new OpenIDAuthorizedFailAdapter(MsdkOpenIDAuthorized.this, failCallback),
                "app_token", appToken, "open_id", openID);
    }


    public interface SuccessCallback {
        void onSuccess(int result);
    }

    public interface FailCallback {
        void onFail(int code);
    }


}
