package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MsdkLogin异步请求失败的结果集分发
 */
class LoginFailAdapter implements HttpRequest.FailCallback {

    final MsdkLogin msdkLogin;

    final MsdkLogin.FailCallback failCallback;

    LoginFailAdapter(MsdkLogin msdkLogin, MsdkLogin.FailCallback callback)
    {
        this.msdkLogin = msdkLogin;
        this.failCallback = callback;
    }
    @Override
    public void onFail() {
        try {
            // org.json's parser accepts the unquoted key, so error_code is the integer 1000.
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
