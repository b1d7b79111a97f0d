/*
 * Asks by GET whether a phone and token are authorized under the app token, with the three values
 * in the query string. Success gives an int result and failure an int code.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

public class MsdkAuthorized
{
  public MsdkAuthorized(Context context, String appToken, String phone, String token, SuccessCallback successCallback, FailCallback failCallback)
  {
    // On GET, null values are dropped, empty ones stay as key=, and values are URL-encoded, so
    // phone "+1 2" goes out as phone=%2B1%202.
    new HttpRequest(context, HttpMethod.GET, "https://apis.identity-service.example/v1/app/user_authorized", null, null, new AuthorizedSuccessListener(this, context, successCallback, failCallback), new AuthorizedFailListener(this, failCallback), new String[] {
        "app_token", appToken, "phone", phone, "token", token
    });
  }

  public static abstract interface SuccessCallback
  {
    public abstract void onSuccess(int result);
  }

  public static abstract interface FailCallback
  {
    public abstract void onFail(int code);
  }
}
