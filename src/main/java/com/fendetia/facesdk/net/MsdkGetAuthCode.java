/*
 * Requests an auth code for a phone by POST under the app token when constructed. Success and
 * failure each give an int code through listeners that wrap the caller's callbacks.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

public class MsdkGetAuthCode
{
  public MsdkGetAuthCode(Context context, String appToken, String phone, SuccessCallback successCallback, FailCallback failCallback)
  {
    // A null or empty phone is dropped from the body, so the request then carries only app_token.
    new HttpRequest(context, HttpMethod.POST, "https://apis.identity-service.example/v1/user/request_auth_code", null, null, new GetAuthCodeSuccessHandler(this, successCallback, failCallback), new GetAuthCodeFailAdapter(this, failCallback), new String[] {
        "app_token", appToken, "phone", phone
    });
  }

  public static abstract interface SuccessCallback
  {
    public abstract void onSuccess(int code);
  }

  public static abstract interface FailCallback
  {
    public abstract void onFail(int code);
  }
}
