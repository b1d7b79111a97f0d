package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MsdkLeTVSignUp异步请求成功的结果集分发
 */
class LeTVSignUpSuccessHandler implements HttpRequest.SuccessCallback {


    final MsdkLeTVSignUp msdkLeTVSignUp;

    final MsdkLeTVSignUp.SuccessCallback successCallback;

    final Context context;

    final MsdkLeTVSignUp.FailCallback failCallback;

    LeTVSignUpSuccessHandler(MsdkLeTVSignUp msdkLeTVSignUp, MsdkLeTVSignUp.SuccessCallback successCallback, Context context, MsdkLeTVSignUp.FailCallback failCallback)
    {
        this.msdkLeTVSignUp = msdkLeTVSignUp;
        this.successCallback = successCallback;
        this.context = context;
        this.failCallback = failCallback;

    }
    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if(jsonObject.optInt("status") == 200)
            {

                // The steps below require a data object on every 200 response, since data is read
                // without first being tested for null.
                JSONObject data = jsonObject.optJSONObject("data");
                // Stores the session fields from data before the caller hears of them, with or
                // without a success callback. The server's app_uid is saved under the key uid.
                Cache.saveCached(context, "access_token", data.optString("access_token"), "uid",
                        data.optString("app_uid"), "open_id", data.optString("open_id"), "phone",
                        data.optString("phone"), "resource_id", data.optString("resource_id"), "info",
                        data.optString("info"));
                // The expiry comes from data's expired field and is saved as an int, 0 if absent.
                Cache.saveIntCached(context, "access_token_expired", data.optInt("expired"));
                if(successCallback != null)
                {
                    successCallback.onSuccess(data);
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
