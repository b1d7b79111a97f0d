/*
 * Sends an access-token request by POST as soon as it is constructed, with app and request tokens,
 * app uid, info, the SDK singleton's getIsbusiness() value and an optional avatar file. The
 * instance keeps no state; results come back through AccessTokenSuccessHandler and
 * AccessTokenFailHandler, which wrap the caller's callbacks.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

import java.io.File;

import org.json.JSONObject;

public class MsdkAccessToken
{
  public MsdkAccessToken(Context context, String appToken, String requestToken, String appUid, String info, File avatar, SuccessCallback successCallback, FailCallback failCallback)
  {
    // A null avatar sends no file part, and any null or empty string value drops its key from the
    // body.
    new HttpRequest(context, HttpMethod.POST, "https://apis.identity-service.example/v1/app/access_token", "avatar", avatar, new AccessTokenSuccessHandler(this, successCallback, failCallback), new AccessTokenFailHandler(this, failCallback), new String[] {
        "app_token", appToken, "request_token", requestToken, "app_uid", appUid, "info", info, "is_business", 
        SuperID.getInstance()
            .getIsbusiness()
    });
  }

  public static abstract interface SuccessCallback
  {
    public abstract void onSuccess(JSONObject json);
  }

  public static abstract interface FailCallback
  {
    public abstract void onFail(int code);
  }
}
