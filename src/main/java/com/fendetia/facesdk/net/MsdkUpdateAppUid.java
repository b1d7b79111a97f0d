/*
 * Sets the app's user ID with a POST carrying the app token, access token and ID. It is sent only
 * if the cached access token expiry is not yet past in seconds, and otherwise the fail callback
 * gets 1007 without any network call. Results come back as integer codes.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

public class MsdkUpdateAppUid {

    public MsdkUpdateAppUid(Context c, String appToken, String access_token, String oem_uid, SuccessCallback
			successCallback,
							 FailCallback failCallback) {
        // The default 0 is used when nothing is cached, and it is always before now, so that case
        // ends in 1007.
        int access_token_expired = Cache.getIntCached(c, "access_token_expired", 0);
        long time=System.currentTimeMillis()/1000;
        // expired access token: report code 1007 without calling the server
        if(access_token_expired < time) {
            if (failCallback != null) {
                failCallback.onFail(1007);
            }
        } else {
            new HttpRequest(c, HttpMethod.POST, "https://apis.faceauth.example/v1/app/uid", null, null,
                    new UpdateAppUidSuccessHandler(MsdkUpdateAppUid.this, c, successCallback, failCallback),
                    new UpdateAppUidFailHandler(MsdkUpdateAppUid.this, failCallback),
                    "app_token", appToken, "access_token", access_token, "uid", oem_uid);
        }
    }


    public interface SuccessCallback {
        void onSuccess(int code);
    }

    public interface FailCallback {
        void onFail(int code);
    }


}
