/*
 * Checks the secure-email state for a request token by POST under the app token when constructed.
 * Success gives a JSONObject and failure an int code.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

import org.json.JSONObject;

public class MsdkCheckSecureEmail
{
  public MsdkCheckSecureEmail(Context context, String appToken, String requestToken, SuccessCallback successCallback, FailCallback failCallback)
  {
    // If either token is null or empty, its key is left out of the body and the request still goes
    // out.
    new HttpRequest(context, HttpMethod.POST, "https://apis.identity-service.example/v1/user/secure_email/check", null, null, new CheckSecureEmailSuccessListener(this, successCallback, failCallback), new CheckSecureEmailFailListener(this, failCallback), new String[] {
        "app_token", appToken, "request_token", requestToken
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
