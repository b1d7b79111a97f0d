/*
 * Sends an experience log by POST when constructed, with device_type fixed to Android plus the app
 * token, device, SDK and OS versions, and the events and others strings. Only the success callback
 * is handed on, to AnalyticsSuccessHandler.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

import org.json.JSONObject;

public class MsdkAnalytics
{
  public MsdkAnalytics(Context context, String appToken, String device, String sdkVersion, String osVersion, String events, String others, SuccessCallback successCallback, FailCallback failCallback)
  {
    // Each null or empty argument drops its key, so an empty others string sends six fields
    // instead of seven.
    new HttpRequest(context, HttpMethod.POST, "https://apis.identity-service.example/v1/logs/experiences", null, null, new AnalyticsSuccessHandler(this, successCallback), new AnalyticsFailHandler(this), new String[] {
        "device_type", "Android", "app_token", appToken, "device", device, "sdk_version", sdkVersion, "os_version", osVersion, 
        "events", events, "others", others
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
