package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MsdkHackDetect异步请求失败的结果集分发
 */
class HackDetectFailAdapter implements HttpRequest.FailCallback {

    final MsdkHackDetect msdkHackDetect;

    final MsdkHackDetect.FailCallback failCallback;

    HackDetectFailAdapter(MsdkHackDetect msdkHackDetect, MsdkHackDetect.FailCallback callback)
    {
        this.msdkHackDetect = msdkHackDetect;
        this.failCallback = callback;
    }
    @Override
    public void onFail() {
        try {
            // org.json accepts the unquoted key, so the object holds error_code as the integer
            // 1000.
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
