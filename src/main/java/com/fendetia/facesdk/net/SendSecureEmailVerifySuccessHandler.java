package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MsdkSendSecureEmailVerify异步请求成功的结果集分发
 */
class SendSecureEmailVerifySuccessHandler implements HttpRequest.SuccessCallback {

    final MsdkSendSecureEmailVerify msdkSendSecureEmailVerify;

    final MsdkSendSecureEmailVerify.SuccessCallback successCallback;

    final MsdkSendSecureEmailVerify.FailCallback failCallback;

    SendSecureEmailVerifySuccessHandler(MsdkSendSecureEmailVerify msdkSendSecureEmailVerify, MsdkSendSecureEmailVerify.SuccessCallback successCallback, MsdkSendSecureEmailVerify.FailCallback failCallback)
    {
        this.msdkSendSecureEmailVerify = msdkSendSecureEmailVerify;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }
    @Override
    public void onSuccess(String result) {

        try {
            JSONObject jsonObject = new JSONObject(result);
            if(jsonObject.optInt("status") == 200)
            {
                // May be null if data is missing or not an object; it is passed on regardless.
                JSONObject data = jsonObject.optJSONObject("data");
                if(successCallback != null)
                {
                    successCallback.onSuccess(data);
                }
            }
            else
            {
                // 1011 and 1006 pass through unchanged, while 1016 is reported as 117; for example
                // error_code 1016 yields onFail(117). Unmatched or missing codes, read as 0, yield
                // 1000.
                switch (jsonObject.optInt("error_code"))
                {
                    case 1011:
                        if(failCallback != null)
                        {
                            failCallback.onFail(1011);
                        }
                        break;
                    // An invalid app token on 1002 is reported as 115. Other 1002 messages
                    // report 1000.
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
                    case 1006:
                        if(failCallback != null)
                        {
                            failCallback.onFail(1006);
                        }
                        break;
                    case 1016:
                        if(failCallback != null)
                        {
                            failCallback.onFail(117);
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
