/*
 * Retry dialog actions after a failed hack detection: OK calls hackDetect again without showing
 * loading; Cancel only logs "304".
 */
package com.fendetia.facesdk.presenter.facedetect;

class HackDetectRetryCallBack implements BaseFaceDetectInteractor.CallBack {
    final HackDetectFailCallback parent;

    HackDetectRetryCallBack(HackDetectFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onOK() {
        parent.manager.hackDetect();
    }

    @Override
    public void onCancel() {
        parent.manager.mEAnalytics.addEvent("304");
    }
}
