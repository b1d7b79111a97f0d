package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MsdkGetAuthCode异步请求成功的结果集分发
 */
class GetAuthCodeSuccessHandler implements HttpRequest.SuccessCallback{

    final MsdkGetAuthCode msdkGetAuthCode;

    final MsdkGetAuthCode.SuccessCallback successCallback;

    final MsdkGetAuthCode.FailCallback failCallback;

    GetAuthCodeSuccessHandler(MsdkGetAuthCode msdkGetAuthCode, MsdkGetAuthCode.SuccessCallback successCallback, MsdkGetAuthCode.FailCallback failCallback)
    {
        this.msdkGetAuthCode = msdkGetAuthCode;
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
                    // Passes the status itself, which on this branch is 200; the response body is
                    // not forwarded.
                    successCallback.onSuccess(jsonObject.optInt("status"));
                }
            }
            else
            {
                // 1010, 1016 and 1006 pass through unchanged; anything else, including a missing
                // error_code read as 0, becomes 1000.
                switch (jsonObject.optInt("error_code"))
                {
                    case 1010:
                        if(failCallback != null)
                        {
                            failCallback.onFail(1010);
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
            if(failCallback != null)
            {
                failCallback.onFail(1000);
            }
        }
    }
}
