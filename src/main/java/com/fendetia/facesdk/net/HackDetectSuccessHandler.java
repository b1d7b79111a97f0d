package com.fendetia.facesdk.net;

import com.fendetia.facesdk.common.DebugMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MsdkHackDetect异步请求成功的结果集分发
 */
class HackDetectSuccessHandler implements HttpRequest.SuccessCallback {

    final MsdkHackDetect msdkHackDetect;

    final MsdkHackDetect.SuccessCallback successCallback;

    final MsdkHackDetect.FailCallback failCallback;

    HackDetectSuccessHandler(MsdkHackDetect msdkHackDetect, MsdkHackDetect.SuccessCallback successCallback, MsdkHackDetect.FailCallback failCallback)
    {
        this.msdkHackDetect = msdkHackDetect;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }
    @Override
    public void onSuccess(String result) {

        try {
            JSONObject jsonObject = new JSONObject(result);

            if(jsonObject.optInt("status") == 200)
            {
                if(successCallback != null)
                {
                    successCallback.onSuccess();
                    // Logs the data object through DebugMode after the callback returns, and only
                    // when a success callback exists; a missing data logs as null.
                    DebugMode.info(">>>>!@@>>>" + jsonObject.optJSONObject("data"));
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
