/*
 * Logs out with a POST carrying the app and access tokens, but only while the cached access token
 * expiry is still in the future. Otherwise the fail callback receives 1007 at once and no request
 * is made.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

public class MsdkLogout {

    public MsdkLogout(Context c, String appToken, String accessToken, SuccessCallback successCallback, FailCallback failCallback) {
        // When nothing is cached, the default 0 is always earlier than the current time, so the
        // request is skipped and 1007 is reported.
        int access_token_expired = Cache.getIntCached(c, "access_token_expired", 0);
        // Dividing by 1000 turns milliseconds into whole seconds, so 5999 ms becomes 5, and that
        // value is compared with the cached expiry.
        long time=System.currentTimeMillis()/1000;
        // expired access token: report code 1007 without calling the server
        if(access_token_expired < time) {
            if (failCallback != null) {
                failCallback.onFail(1007);
            }
        } else {
            new HttpRequest(c, HttpMethod.POST, "https://apis.faceauth.example/v1/user/sdk_logout", null, null,
                    new LogoutSuccessHandler(MsdkLogout.this, successCallback, c, failCallback),
                    new LogoutFailAdapter(MsdkLogout.this, failCallback),
                    "app_token", appToken, "access_token", accessToken);
        }
    }


    public interface SuccessCallback {
        void onSuccess(int code);
    }

    public interface FailCallback {
        void onFail(int code);
    }

}
