package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MsdkGroupCompare异步请求失败的结果集分发
 */
class GroupCompareFailAdapter implements HttpRequest.FailCallback {

    final MsdkGroupCompare msdkGroupCompare;

    final MsdkGroupCompare.FailCallback failCallback;

    GroupCompareFailAdapter(MsdkGroupCompare msdkGroupCompare, MsdkGroupCompare.FailCallback callback)
    {
        this.msdkGroupCompare = msdkGroupCompare;
        this.failCallback = callback;
    }
    @Override
    public void onFail() {
        try {
            // The unquoted key is accepted by org.json's parser, giving an object whose error_code
            // is the integer 1000.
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
