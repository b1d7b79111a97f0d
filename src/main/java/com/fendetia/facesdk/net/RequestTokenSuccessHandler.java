package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MsdkRequestToken异步请求成功的结果集分发
 */
class RequestTokenSuccessHandler implements HttpRequest.SuccessCallback {

    final MsdkRequestToken msdkRequestToken;

    final MsdkRequestToken.SuccessCallback successCallback;

    final MsdkRequestToken.FailCallback failCallback;

    RequestTokenSuccessHandler(MsdkRequestToken msdkRequestToken, MsdkRequestToken.SuccessCallback successCallback, MsdkRequestToken.FailCallback failCallback)
    {
        this.msdkRequestToken = msdkRequestToken;
        this.successCallback = successCallback;
        this.failCallback = failCallback;

    }
    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);

            // Both callbacks receive the full response. Only status 200 counts as success, and a
            // missing status reads as 0.
            if(jsonObject.optInt("status") == 200)
            {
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
            // A body that is not JSON is only printed; neither callback runs.
            e.printStackTrace();
        }
    }
}
