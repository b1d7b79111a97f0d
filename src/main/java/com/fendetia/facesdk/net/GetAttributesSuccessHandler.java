package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MsdkGetAttributes异步请求成功的结果集分发
 */
class GetAttributesSuccessHandler implements HttpRequest.SuccessCallback {

    final MsdkGetAttributes msdkGetAttributes;

    final Context context;

    final MsdkGetAttributes.SuccessCallback successCallback;

    final MsdkGetAttributes.FailCallback failCallback;

    GetAttributesSuccessHandler(MsdkGetAttributes msdkGetAttributes, Context context, MsdkGetAttributes.SuccessCallback successCallback, MsdkGetAttributes.FailCallback failCallback)
    {
        this.msdkGetAttributes = msdkGetAttributes;
        this.context = context;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Success needs status 200 and a data object. A missing data, or one that is not an
            // object, reads as null and goes to the error switch.
            if(jsonObject.optInt("status") == 200 && jsonObject.optJSONObject("data") != null)
            {
                // The expiry is read from the top level of the response, while resource_id below
                // comes from data; optInt yields 0 when the key is absent, so 0 is what gets
                // stored then.
                Cache.saveIntCached(context, "access_token_expired", jsonObject.optInt("access_token_expired"));
                Cache.saveCached(context, "resource_id", jsonObject.optJSONObject("data").optString("resource_id"));
                if(successCallback != null)
                {
                    successCallback.onSuccess(jsonObject.optJSONObject("data"));
                }
                else if(failCallback != null)
                {
                    // Reached only when no success callback was given: the fail callback then
                    // receives 1000 even though the status was 200 and the cache has already been
                    // written.
                    failCallback.onFail(1000);
                }
            }
            else
            {
                // optInt gives 0 for a missing or non-numeric error_code, so such a body takes the
                // default branch; for example a body with status 500 and no error_code reports
                // 1000. Codes 1017, 1018, 1016 and 1006 pass through unchanged.
                switch (jsonObject.optInt("error_code")) {
                    case 1017:
                        if(failCallback != null)
                        {
                            failCallback.onFail(1017);
                        }
                        break;
                    case 1018:
                        if(failCallback != null)
                        {
                            failCallback.onFail(1018);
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
                    // Code 1002 is split by message. An invalid access token clears the cached
                    // token and expiry and reports 116. An invalid app token reports 115. Any
                    // other message reports 1000.
                    case 1002:
                        if(failCallback != null)
                        {
                            //access_token不合法
                            if(jsonObject.optString("message").equals("invalid \"access_token\""))
                            {
                                Cache.deleCached(context, "access_token", "access_token_expired");
                                failCallback.onFail(116);
                            }
                            else if(jsonObject.optString("message").equals("invalid \"app_token\""))
                            {
                                failCallback.onFail(115);
                            }
                            else
                            {
                                failCallback.onFail(1000);
                            }
                        }
                        break;
                    case 1007:
                        // Unlike the 1002 branch, the cached token and expiry are cleared here
                        // before the null check, so they go even when there is no fail callback.
                        Cache.deleCached(context, "access_token", "access_token_expired");
                        if(failCallback != null)
                        {
                            failCallback.onFail(1007);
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
