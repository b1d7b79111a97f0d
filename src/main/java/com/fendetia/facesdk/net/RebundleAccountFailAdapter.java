package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MsdkRebundleAccount异步请求失败的结果集分发
 */
class RebundleAccountFailAdapter implements HttpRequest.FailCallback {

    final MsdkRebundleAccount msdkRebundleAccount;

    final MsdkRebundleAccount.FailCallback failCallback;

    RebundleAccountFailAdapter(MsdkRebundleAccount msdkRebundleAccount, MsdkRebundleAccount.FailCallback callback)
    {
        this.msdkRebundleAccount = msdkRebundleAccount;
        this.failCallback = callback;
    }
    @Override
    public void onFail() {
        try {
            // org.json's parser accepts the unquoted key, so the resulting error_code is the
            // integer 1000.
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
