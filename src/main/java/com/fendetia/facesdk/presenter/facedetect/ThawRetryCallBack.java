/*
 * Retry dialog callback for a failed thaw. Cancel logs event 304. OK logs 303, shows loading and
 * calls login with the phone kept by ThawAccountFailCallback, rather than calling thawAccount
 * again.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.presenter.facedetect.BaseFaceDetectInteractor.CallBack;

class ThawRetryCallBack implements CallBack {
    
    final ThawAccountFailCallback parent;
    
    ThawRetryCallBack(ThawAccountFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
        parent.manager.mEAnalytics.addEvent("304");
    }

    @Override
    public void onOK() {
        parent.manager.mEAnalytics.addEvent("303");
        parent.manager.view.showLoading("");
        parent.manager.login(parent.phone);
    }
}
