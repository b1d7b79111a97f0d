/*
 * Sends a crash log by POST when constructed, with device_type fixed to Android plus app token,
 * device, date, SDK and OS versions, the log text and others. Only the success callback is handed
 * on, to CrashSuccessListener.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

import org.json.JSONObject;

public class MsdkCrash
{
  public MsdkCrash(Context context, String appToken, String device, String date, String sdkVersion, String osVersion, String log, String others, SuccessCallback successCallback, FailCallback failCallback)
  {
    // Null or empty arguments are dropped, so an empty log still sends the other seven fields.
    new HttpRequest(context, HttpMethod.POST, "https://apis.identity-service.example/v1/logs/crash", null, null, new CrashSuccessListener(this, successCallback), new CrashFailListener(this), new String[] {
        "device_type", "Android", "app_token", appToken, "device", device, "date", date, "sdk_version", sdkVersion, 
        "os_version", osVersion, "log", log, "others", others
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
