package com.fendetia.facesdk.net;

/**
 * MsdkLogout异步请求失败的结果集分发
 */
class LogoutFailAdapter implements HttpRequest.FailCallback {

    final MsdkLogout msdkLogout;

    final MsdkLogout.FailCallback failCallback;

    LogoutFailAdapter(MsdkLogout msdkLogout, MsdkLogout.FailCallback callback)
    {
        this.msdkLogout = msdkLogout;
        this.failCallback = callback;
    }
    @Override
    public void onFail() {
        // Transport failures have no body and are always reported as the generic code 1000.
        if(failCallback != null)
        {
            failCallback.onFail(1000);
        }
    }
}
