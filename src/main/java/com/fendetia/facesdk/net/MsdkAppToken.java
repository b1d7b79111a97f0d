/*
 * Requests an app token by POST when constructed, sending app id and secret, device type, name and
 * info, package and key, and a fixed sdk_version string. Success gives a JSONObject and failure
 * has no arguments.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

import org.json.JSONObject;

public class MsdkAppToken
{
  public MsdkAppToken(Context context, String appId, String appSecret, String deviceType, String androidPackage, String androidKey, String deviceName, String deviceInfo, SuccessCallback successCallback, FailCallback failCallback)
  {
    // The empty channel value is dropped by HttpRequest; the sdk_version literal is the same one
    // sent by MsdkCheckAppToken, so a change here needs the same change there.
    new HttpRequest(context, HttpMethod.POST, "https://apis.identity-service.example/v1/token/sdk_get_app_token", null, null, new AppTokenSuccessListener(this, successCallback, failCallback), new AppTokenFailListener(this, failCallback), new String[] {
        "app_id", appId, "app_secret", appSecret, "device_type", deviceType, "android_package", androidPackage, "android_key", androidKey, 
        "sdk_version", "20160714", "device_name", deviceName, "device_info", deviceInfo, "channel", ""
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
