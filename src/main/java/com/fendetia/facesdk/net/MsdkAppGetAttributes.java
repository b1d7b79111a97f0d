/*
 * Sends a face image under the face key by POST when constructed, with the app token, device id,
 * format and position. Success gives a JSONObject and failure an int code, through listeners built
 * from the context and callbacks.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

import java.io.File;

import org.json.JSONObject;

public class MsdkAppGetAttributes
{
  public MsdkAppGetAttributes(Context context, String appToken, String deviceId, File face, String format, String position, SuccessCallback successCallback, FailCallback failCallback)
  {
    // A null face gives no file part, yet the request is still sent with the string fields.
    new HttpRequest(context, HttpMethod.POST, "https://apis.identity-service.example/v1/app/get_attributes", "face", face, new AppGetAttributesSuccessListener(this, context, successCallback, failCallback), new AppGetAttributesFailListener(this, failCallback), new String[] {
        "app_token", appToken, "device_id", deviceId, "format", format, "position", position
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
