package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MsdkRebundleAccount异步请求成功的结果集分发
 */
class RebundleAccountSuccessHandler implements HttpRequest.SuccessCallback {

    final MsdkRebundleAccount msdkRebundleAccount;

    final MsdkRebundleAccount.SuccessCallback successCallback;
    final MsdkRebundleAccount.FailCallback failCallback;

    RebundleAccountSuccessHandler(MsdkRebundleAccount msdkRebundleAccount, MsdkRebundleAccount.SuccessCallback successCallback, MsdkRebundleAccount.FailCallback failCallback)
    {
        this.msdkRebundleAccount = msdkRebundleAccount;
        this.successCallback = successCallback;
        this.failCallback = failCallback;

    }
    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if(jsonObject.optInt("status") == 200)
            {

                // optJSONObject returns null when data is missing or not an object, so the success
                // callback may receive null.
                JSONObject data = jsonObject.optJSONObject("data");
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
