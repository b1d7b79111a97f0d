/*
 * Asks by GET about a user's fake id from the app token and app uid, sent in the query string.
 * Success gives an int result and failure an int code.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

public class MsdkFakeIDUser
{
  public MsdkFakeIDUser(Context context, String appToken, String appUid, SuccessCallback successCallback, FailCallback failCallback)
  {
    // A null appUid is left out of the query, while an empty one is sent as app_uid=.
    new HttpRequest(context, HttpMethod.GET, "https://apis.identity-service.example/v1/user/fake_id", null, null, new FakeIDUserSuccessListener(this, context, successCallback, failCallback), new FakeIDUserFailListener(this, failCallback), new String[] {
        "app_token", appToken, "app_uid", appUid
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
