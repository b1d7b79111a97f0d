package com.fendetia.facesdk.presenter.facedetect;

/**
 * Receives the choice from the retry/back dialog.
 */
public interface BaseFaceDetectInteractor$CallBack {
    void onOK();

    void onCancel();
}
