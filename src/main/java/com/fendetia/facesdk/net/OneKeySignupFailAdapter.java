package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MsdkOneKeySignup异步请求失败的结果集分发
 */
class OneKeySignupFailAdapter implements HttpRequest.FailCallback {


    final MsdkOneKeySignup msdkOneKeySignup;

    final MsdkOneKeySignup.FailCallback failCallback;

    OneKeySignupFailAdapter(MsdkOneKeySignup msdkOneKeySignup, MsdkOneKeySignup.FailCallback callback)
    {
        this.msdkOneKeySignup = msdkOneKeySignup;
        this.failCallback = callback;
    }
    @Override
    public void onFail() {
        try {
            // The unquoted key is accepted by org.json, so error_code holds the integer 1000.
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
