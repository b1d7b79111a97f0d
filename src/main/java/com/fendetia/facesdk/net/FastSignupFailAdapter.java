/*
 * Turns a transport-level failure of the quick sign-up request into a JSON error for the caller:
 * onFail builds an object whose error_code is 1000 and hands it to the fail callback when one was
 * given.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单独的快速注册请求失败适配器
 */
 class FastSignupFailAdapter implements HttpRequest.FailCallback {

    final MsdkFastSignup msdkFastSignup;

    /**
     * May be null, in which case the failure is dropped.
     */
    final MsdkFastSignup.FailCallback failCallback;

    FastSignupFailAdapter(MsdkFastSignup msdkFastSignup, MsdkFastSignup.FailCallback callback)
    {
        this.msdkFastSignup = msdkFastSignup;
        this.failCallback = callback;
    }

    @Override
    public void onFail() {
        try {
            // org.json's parser accepts the unquoted key, so this yields an object whose
            // error_code is the integer 1000.
            JSONObject jsonObject = new JSONObject("{error_code: 1000}");
            if (failCallback != null) {
                failCallback.onFail(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
