package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MsdkRequestToken异步请求失败的结果集分发
 */
class RequestTokenFailAdapter implements HttpRequest.FailCallback {

    final MsdkRequestToken msdkRequestToken;

    final MsdkRequestToken.FailCallback failCallback;

    RequestTokenFailAdapter(MsdkRequestToken msdkRequestToken, MsdkRequestToken.FailCallback callback)
    {
        this.msdkRequestToken = msdkRequestToken;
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
