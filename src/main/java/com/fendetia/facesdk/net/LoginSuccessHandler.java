package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MsdkLogin异步请求成功的结果集分发
 */
class LoginSuccessHandler implements HttpRequest.SuccessCallback {

    final MsdkLogin msdkLogin;

    final Context context;

    /**
     * The phone number supplied at construction; it is cached as given, and no phone field is read
     * from the response.
     */
    final String phone;

    final MsdkLogin.SuccessCallback successCallback;

    final MsdkLogin.FailCallback failCallback;


    LoginSuccessHandler(MsdkLogin login, Context context, String phone, MsdkLogin.SuccessCallback callback, MsdkLogin.FailCallback failCallback)
    {
        this.msdkLogin = login;
        this.context = context;
        this.phone = phone;
        this.successCallback = callback;
        this.failCallback = failCallback;
    }
    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if(jsonObject.optInt("status") == 200)
            {
                JSONObject data = jsonObject.optJSONObject("data");
                // Arguments alternate key then value; the server's app_uid is stored under uid,
                // and data must be present because it is read without a null test.
                Cache.saveCached(context, "access_token", data.optString("access_token"), "uid",
                        data.optString("app_uid"), "open_id", data.optString("open_id"), "phone", phone,
                        "server_request_token", data.optString("server_request_token"), "resource_id",
                        data.optString("resource_id"), "info", data.optString("info"));
                // expired from data becomes the cached access_token_expired, 0 when the field is
                // missing.
                Cache.saveIntCached(context, "access_token_expired", data.optInt("expired"));
                if(successCallback != null)
                {
                    successCallback.onSuccess(jsonObject);
                }
            }
            else
            {
                if(failCallback != null)
                {
                    failCallback.onFail(jsonObject);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
