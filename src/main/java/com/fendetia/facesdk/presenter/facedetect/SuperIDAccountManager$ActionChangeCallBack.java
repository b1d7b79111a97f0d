package com.fendetia.facesdk.presenter.facedetect;

/**
 * Notified through setAction whenever the manager changes the current action.
 */
public interface SuperIDAccountManager$ActionChangeCallBack {
    void actionChange(int action);
}
