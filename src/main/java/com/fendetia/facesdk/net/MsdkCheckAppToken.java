/*
 * Checks an app token by POST when constructed, sending it with a fixed sdk_version string and
 * device info. Success gives a JSONObject and failure has no arguments.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

import org.json.JSONObject;

public class MsdkCheckAppToken
{
  public MsdkCheckAppToken(Context context, String appToken, String deviceInfo, SuccessCallback successCallback, FailCallback failCallback)
  {
    // The sdk_version literal matches the one in MsdkAppToken; a null or empty deviceInfo drops
    // that field.
    new HttpRequest(context, HttpMethod.POST, "https://apis.identity-service.example/v1/check/app_token", null, null, new CheckAppTokenSuccessListener(this, successCallback, failCallback), new CheckAppTokenFailListener(this, failCallback), new String[] {
        "app_token", appToken, "sdk_version", "20160714", "device_info", deviceInfo
    });
  }

  public static abstract interface SuccessCallback
  {
    public abstract void onSuccess(JSONObject json);
  }

  public static abstract interface FailCallback
  {
    public abstract void onFail();
  }
}
