package com.fendetia.facesdk.net;

/**
 * MsdkOpenIDAuthorized异步请求失败的结果集分发
 */
class OpenIDAuthorizedFailAdapter implements HttpRequest.FailCallback {

    final MsdkOpenIDAuthorized msdkOpenIDAuthorized;

    final MsdkOpenIDAuthorized.FailCallback failCallback;

    OpenIDAuthorizedFailAdapter(MsdkOpenIDAuthorized msdkOpenIDAuthorized, MsdkOpenIDAuthorized.FailCallback callback)
    {
        this.msdkOpenIDAuthorized = msdkOpenIDAuthorized;
        this.failCallback = callback;
    }
    @Override
    public void onFail() {
        // Transport failures carry no server body and are always reported as the generic code
        // 1000.
        if(failCallback != null)
        {
            failCallback.onFail(1000);
        }
    }
}
