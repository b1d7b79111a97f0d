package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MsdkLeTVSignUp异步请求失败的结果集分发
 */
class LeTVSignUpFailAdapter implements HttpRequest.FailCallback {

    final MsdkLeTVSignUp msdkLeTVSignUp;

    final MsdkLeTVSignUp.FailCallback failCallback;

    LeTVSignUpFailAdapter(MsdkLeTVSignUp msdkLeTVSignUp, MsdkLeTVSignUp.FailCallback callback)
    {
        this.msdkLeTVSignUp = msdkLeTVSignUp;
        this.failCallback = callback;
    }
    @Override
    public void onFail() {
        try {
            // The unquoted key parses under org.json, giving error_code as the integer 1000.
            JSONObject jsonObject = new JSONObject("{error_code: 1000}");
            if(failCallback != null)
            {
                failCallback.onFail(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
