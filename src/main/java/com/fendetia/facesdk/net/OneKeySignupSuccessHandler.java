package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MsdkOneKeySignup异步请求成功的结果集分发
 */
class OneKeySignupSuccessHandler implements HttpRequest.SuccessCallback {

    final MsdkOneKeySignup msdkOneKeySignup;

    final MsdkOneKeySignup.SuccessCallback successCallback;

    final MsdkOneKeySignup.FailCallback failCallback;

    OneKeySignupSuccessHandler(MsdkOneKeySignup msdkOneKeySignup, MsdkOneKeySignup.SuccessCallback successCallback, MsdkOneKeySignup.FailCallback failCallback)
    {
        this.msdkOneKeySignup = msdkOneKeySignup;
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
