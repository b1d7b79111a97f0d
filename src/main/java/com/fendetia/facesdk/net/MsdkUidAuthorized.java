package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

public class MsdkUidAuthorized {

    /**
     * Checks by GET whether the app UID is authorized. Success gives 1 (authorized) or 2, failure
     * only an integer code, and no access token is sent.
     */
    public MsdkUidAuthorized(Context c, String appToken, String appUID, SuccessCallback successCallback, FailCallback failCallback) {
		new HttpRequest(c, HttpMethod.GET, "https://apis.faceauth.example/v1/app/uid_authorized", null, null,
				new UidAuthorizedSuccessHandler(MsdkUidAuthorized.this, c, successCallback, failCallback),
				new UidAuthorizedFailHandler(MsdkUidAuthorized.this, failCallback),
                "app_token", appToken, "app_uid", appUID);
    }


    public interface SuccessCallback {
        void onSuccess(int result);
    }

    public interface FailCallback {
        void onFail(int code);
    }


}
