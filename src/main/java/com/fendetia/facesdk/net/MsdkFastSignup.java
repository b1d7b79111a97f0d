/*
 * Signs up a user by POST when constructed, sending a caller-supplied file map with the app token,
 * phone, device id, position, app uid, info, business flag and hack-detect flag. Both flags and
 * the device id are read from the context and SDK state at construction, not passed in. Success
 * and failure each give a JSONObject.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

import java.util.Map;

import org.json.JSONObject;

public class MsdkFastSignup
{
  public MsdkFastSignup(Context context, Map map, String appToken, String phone, String position, String appUid, String info, SuccessCallback successCallback, FailCallback failCallback)
  {
    // The app-action right is checked once here, so later changes to it do not affect this
    // request.
    boolean needHackDetect = SuperIDUtils.appActionRight(context, "needHackDetect");
    // The map goes straight to HttpRequest as the file map, so null or empty sends no files; "" +
    // needHackDetect gives "true" or "false", which is never empty and so always sent.
    new HttpRequest(context, HttpMethod.POST, "https://apis.identity-service.example/v1/user/fast_signup", map, new FastSignupResponseHandler(this, successCallback, failCallback), new FastSignupFailAdapter(this, failCallback), new String[] {
        "app_token", appToken, "phone", phone, "device_id", SuperIDUtils.getSidDeviceID(context), "position", position, "app_uid", appUid, 
        "info", info, "is_business", SuperID.getInstance().getIsbusiness(), "need_hack_detect", "" + needHackDetect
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
