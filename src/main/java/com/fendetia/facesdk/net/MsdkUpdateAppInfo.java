/*
 * Updates the user's info for the app with a POST carrying the app token, access token and info
 * string. It does this only while the cached access token expiry lies ahead of the current time in
 * seconds, and otherwise reports 1007. Both callbacks receive only an integer code.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

public class MsdkUpdateAppInfo {

    public MsdkUpdateAppInfo(Context c, String appToken, String access_token, String info, SuccessCallback
			successCallback,
                               FailCallback failCallback) {
        // With no cached expiry the default is 0, which is always in the past, so the request is
        // never sent.
        int access_token_expired = Cache.getIntCached(c, "access_token_expired", 0);
        // Whole seconds, for example 1234567 ms becomes 1234, is the unit this value is compared
        // in against the cached expiry.
        long time=System.currentTimeMillis()/1000;
        // expired access token: report code 1007 without calling the server
        if(access_token_expired < time) {
            if (failCallback != null) {
                failCallback.onFail(1007);
            }
        } else {
            new HttpRequest(c, HttpMethod.POST, "https://apis.faceauth.example/v1/app/user_info", null, null,
                    new UpdateAppInfoSuccessHandler(MsdkUpdateAppInfo.this, c, successCallback, failCallback),
                    new UpdateAppInfoFailHandler(MsdkUpdateAppInfo.this, failCallback),
                    "app_token", appToken, "access_token", access_token, "info", info);
        }
    }


    public interface SuccessCallback {
        void onSuccess(int code);
    }

    public interface FailCallback {
        void onFail(int code);
    }


}
