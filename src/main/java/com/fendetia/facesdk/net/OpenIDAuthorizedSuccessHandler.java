package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MsdkOpenIDAuthorized异步请求成功的结果集分发
 */
class OpenIDAuthorizedSuccessHandler implements HttpRequest.SuccessCallback {

    final MsdkOpenIDAuthorized msdkOpenIDAuthorized;

    final Context context;

    final MsdkOpenIDAuthorized.SuccessCallback successCallback;

    final MsdkOpenIDAuthorized.FailCallback failCallback;

    OpenIDAuthorizedSuccessHandler(MsdkOpenIDAuthorized msdkOpenIDAuthorized, Context context, MsdkOpenIDAuthorized.SuccessCallback callback, MsdkOpenIDAuthorized.FailCallback failCallback)
    {
        this.msdkOpenIDAuthorized = msdkOpenIDAuthorized;
        this.context = context;
        this.successCallback = callback;
        this.failCallback = failCallback;
    }
    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // open_id已经授权的返回
            if(jsonObject.optInt("status") == 200)
            {
                // A 200 body must include data, which is read without a null test; a missing or
                // non-boolean authorized reads as false and gives 2.
                JSONObject data = jsonObject.optJSONObject("data");

                if(data.optBoolean("authorized"))
                {
                    Cache.saveCached(context, "access_token", data.optString("access_token"));
                    // The expiry is read from the top level of the response, not from data, and is
                    // 0 when absent.
                    Cache.saveIntCached(context, "access_token_expired", jsonObject.optInt("access_token_expired"));
                    if(successCallback != null)
                    {
                        successCallback.onSuccess(1);
                    }
                }
                else
                {
                    if(successCallback != null)
                    {
                        successCallback.onSuccess(2);
                    }
                }
            }
            else
            {
                    // For example a body with error_code 1016 reports 117, not 1016; 1006 passes
                    // through unchanged, and anything unmatched, including a missing code read as
                    // 0, reports 1000.
                    switch (jsonObject.optInt("error_code"))
                    {
                        case 1003:
                            // open_id未授权的返回
                            if(successCallback != null)
                            {
                                successCallback.onSuccess(2);
                            }
                            break;
                        // An invalid app token on 1002 is reported as 115, any other message
                        // as 1000.
                        case 1002:
                            if(failCallback != null)
                            {
                                if(jsonObject.optString("message").equals("invalid \"app_token\""))
                                {
                                    failCallback.onFail(115);
                                }
                                else
                                {
                                    failCallback.onFail(1000);
                                }
                            }
                            break;
                        case 1016:
                            if(failCallback != null)
                            {
                                failCallback.onFail(117);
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
