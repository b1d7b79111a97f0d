package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MsdkGroupCompare异步请求成功的结果集分发
 */
class GroupCompareSuccessHandler implements HttpRequest.SuccessCallback {

    final MsdkGroupCompare msdkGroupCompare;

    final MsdkGroupCompare.SuccessCallback successCallback;

    final MsdkGroupCompare.FailCallback failCallback;

    GroupCompareSuccessHandler(MsdkGroupCompare msdkGroupCompare, MsdkGroupCompare.SuccessCallback successCallback, MsdkGroupCompare.FailCallback failCallback)
    {
        this.msdkGroupCompare = msdkGroupCompare;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }
    @Override
    public void onSuccess(String result) {

        try {
            JSONObject jsonObject = new JSONObject(result);
            // Matching is exact and case-sensitive; a missing message never equals success, so it
            // goes to the fail side.
            if(jsonObject.optString("message").equals("success"))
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
            e.printStackTrace();
        }
    }
}
