/*
 * Records a user behavior with a POST carrying the app token, access token, a tag and extra data.
 * It first compares the cached access token expiry with the current time in seconds and reports
 * 1007 instead of sending when the expiry has passed. Both callbacks take an integer code.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

public class MsdkUserAddBehavior {

    public MsdkUserAddBehavior(Context c, String appToken, String access_token, String tag, String extend_data,
							   SuccessCallback
							successCallback,
							   FailCallback failCallback) {
        // When no expiry is cached, the default 0 is already past, so the behavior is not sent.
        int access_token_expired = Cache.getIntCached(c, "access_token_expired", 0);
        long time=System.currentTimeMillis()/1000;
        // expired access token: report code 1007 without calling the server
        if(access_token_expired < time) {
            if (failCallback != null) {
                failCallback.onFail(1007);
            }
        } else {
            new HttpRequest(c, HttpMethod.POST, "https://apis.faceauth.example/v1/user/behavior", null, null,
                    new UserAddBehaviorSuccessHandler(MsdkUserAddBehavior.this, c, successCallback, failCallback),
                    new UserAddBehaviorFailHandler(MsdkUserAddBehavior.this, failCallback),
                    "app_token", appToken, "access_token", access_token, "tag", tag, "data",
                    extend_data);
        }
    }


    public interface SuccessCallback {
        void onSuccess(int code);
    }

    public interface FailCallback {
        void onFail(int code);
    }


}
