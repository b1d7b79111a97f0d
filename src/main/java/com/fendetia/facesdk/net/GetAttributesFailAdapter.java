package com.fendetia.facesdk.net;

/**
 * MsdkGetAttributes异步请求失败的结果集分发
 */
class GetAttributesFailAdapter implements HttpRequest.FailCallback {

    final MsdkGetAttributes msdkGetAttributes;

    /**
     * Null is allowed; the failure then reaches no one.
     */
    final MsdkGetAttributes.FailCallback failCallback;

    GetAttributesFailAdapter(MsdkGetAttributes msdkGetAttributes, MsdkGetAttributes.FailCallback callback)
    {
        this.msdkGetAttributes = msdkGetAttributes;
        this.failCallback = callback;
    }

    @Override
    public void onFail() {
        if(failCallback != null)
        {
            failCallback.onFail(1000);
        }
    }
}
