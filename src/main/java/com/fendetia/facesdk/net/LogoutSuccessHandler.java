package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MsdkLogout异步请求成功的结果集分发
 */
class LogoutSuccessHandler implements HttpRequest.SuccessCallback {

    final MsdkLogout msdkLogout;

    final MsdkLogout.SuccessCallback successCallback;

    final Context context;

    final MsdkLogout.FailCallback failCallback;

    LogoutSuccessHandler(MsdkLogout msdkLogout, MsdkLogout.SuccessCallback successCallback, Context context, MsdkLogout.FailCallback failCallback)
    {
        this.msdkLogout = msdkLogout;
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
                // Only the access token is removed here, with or without a success callback. The
                // expiry and the other cached session fields stay.
                Cache.deleCached(context, "access_token");
                if(successCallback != null)
                {
                    successCallback.onSuccess(200);
                }
            }
            else
            {
                // A missing error_code reads as 0 and lands in default, giving 1000; 1016 and 1006
                // pass through unchanged.
                switch (jsonObject.optInt("error_code"))
                {
                    // An invalid access token clears token and expiry and reports 116. An invalid
                    // app token reports 115. The returns end the method. Other 1002 messages
                    // report 1000.
                    case 1002:
                        if(failCallback != null)
                        {
                            //access_token不合法
                            if(jsonObject.optString("message").equals("invalid \"access_token\""))
                            {
                                Cache.deleCached(context, "access_token", "access_token_expired");
                                failCallback.onFail(116);
                                return;
                            }
                            if(jsonObject.optString("message").equals("invalid \"app_token\""))
                            {
                                failCallback.onFail(115);
                                return;
                            }
                            // Reached when the message matches neither string, including a missing
                            // message.
                            failCallback.onFail(1000);
                        }
                        break;
                    case 1007:
                        // Cleared before the null check, so these entries go even without a fail
                        // callback; in the 1002 branch the clearing happens only inside the
                        // callback guard.
                        Cache.deleCached(context, "access_token", "access_token_expired");
                        if(failCallback != null)
                        {
                            failCallback.onFail(1007);
                        }
                        break;
                    case 1016:
                        if(failCallback != null)
                        {
                            failCallback.onFail(1016);
                        }
                        break;
                    case 1006:
                        if(failCallback != null)
                        {
                            failCallback.onFail(1006);
                        }
                        break;
                    default:
                        if(failCallback != null)
                        {
                            failCallback.onFail(1000);
                        }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
