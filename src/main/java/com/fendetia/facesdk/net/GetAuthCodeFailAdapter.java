package com.fendetia.facesdk.net;

/**
 * MsdkGetAuthCode异步请求失败的结果集分发
 */
class GetAuthCodeFailAdapter implements HttpRequest.FailCallback {

    final MsdkGetAuthCode msdkGetAuthCode;

    final MsdkGetAuthCode.FailCallback failCallback;

    GetAuthCodeFailAdapter(MsdkGetAuthCode msdkGetAuthCode, MsdkGetAuthCode.FailCallback callback)
    {
        this.msdkGetAuthCode = msdkGetAuthCode;
        this.failCallback = callback;
    }
    /**
     * Transport failures carry no server response, so they are always reported as the generic code
     * 1000.
     */
    @Override
    public void onFail() {
        if(failCallback != null)
        {
            failCallback.onFail(1000);
        }
    }
}
