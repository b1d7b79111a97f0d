/*
 * Records a behavior tag and its data for a device under the app token by POST when constructed.
 * The success listener gets the context and both callbacks, the fail listener the fail callback,
 * and both callback types report an int code.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

public class MsdkAppAddBehavior
{
  public MsdkAppAddBehavior(Context context, String appToken, String deviceId, String tag, String data, SuccessCallback successCallback, FailCallback failCallback)
  {
    // deviceId, tag or data that are null or empty are dropped from the body, not sent blank.
    new HttpRequest(context, HttpMethod.POST, "https://apis.identity-service.example/v1/app/behavior", null, null, new AppAddBehaviorSuccessListener(this, context, successCallback, failCallback), new AppAddBehaviorFailListener(this, failCallback), new String[] {
        "app_token", appToken, "device_id", deviceId, "tag", tag, "data", data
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
