/*
 * Fetches user attributes from a face image by POST, but only while the cached access-token expiry
 * lies in the future. Otherwise it reports code 1007 to the fail callback and sends nothing.
 * Success gives a JSONObject and failure an int code.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

import java.io.File;

import org.json.JSONObject;

public class MsdkGetAttributes
{
  public MsdkGetAttributes(Context context, String appToken, String accessToken, File face, String format, String position, SuccessCallback successCallback, FailCallback failCallback)
  {
    // The cached value is compared as epoch seconds: with nothing cached the default 0 is below
    // any current time, so the call fails, and a cached 100 with the clock at 200 fails too.
    if (Cache.getIntCached(context, "access_token_expired", 0) < System.currentTimeMillis() / 1000L)
    {
      if (failCallback != null)
      {
        // This failure is reported synchronously, before the constructor returns, and a null
        // failCallback makes the expired case silent.
        failCallback.onFail(1007);
      }
    }
    else
    {
      new HttpRequest(context, HttpMethod.POST, "https://apis.identity-service.example/v1/user/get_attributes", "face", face, new GetAttributesSuccessHandler(this, context, successCallback, failCallback), new GetAttributesFailAdapter(this, failCallback), new String[] {
          "app_token", appToken, "access_token", accessToken, "format", format, "position", position
      });
    }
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
