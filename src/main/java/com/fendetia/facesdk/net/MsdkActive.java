/*
 * Reports app activity by sending the app token by POST when constructed; ActiveSuccessHandler
 * wraps the success callback and ActiveFailHandler is built from this instance alone.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

import org.json.JSONObject;

public class MsdkActive
{
  public MsdkActive(Context context, String appToken, SuccessCallback successCallback, FailCallback failCallback)
  {
    // The channel value is empty, and HttpRequest drops empty POST values, so only app_token is
    // sent.
    new HttpRequest(context, HttpMethod.POST, "https://apis.identity-service.example/v1/logs/active", null, null, new ActiveSuccessHandler(this, successCallback), new ActiveFailHandler(this), new String[] {
        "app_token", appToken, "channel", ""
    });
  }

  public static abstract interface SuccessCallback
  {
    public abstract void onSuccess(JSONObject json);
  }

  public static abstract interface FailCallback
  {
    public abstract void onFail(JSONObject json);
  }
}
