package com.fendetia.facesdk.mvpview;

import android.content.Intent;
import android.view.View;

import com.fendetia.facesdk.view.PopLoadingView;
import com.fendetia.facesdk.view.PopLoginView;
import com.fendetia.facesdk.view.PopRegistView;

import java.io.File;

/**
 * The face screen as FaceDetectPresenter and the account callbacks drive it.
 */
public interface FaceDetectView {
    void setTitleText(int resId);

    /** The shade with a progress and text over the camera. */
    void showLoading(String text);

    /** The result state of the loading view: a text with the success or fail picture. */
    void showLoadingNext(String text, int imgId);

    /** Hides the loading view, fading when animate; the shade stays. */
    void hideLoading(boolean animate);

    PopLoadingView getLoadingView();

    PopLoginView getLoginView();

    PopRegistView getRegisterView();

    /** The shade over the camera. */
    View getViewContain();

    /** The captured face, sent with the requests. */
    File getFile();

    /** Hides the shade and scans a face. */
    void viewFaceDetection();

    void showGuideStart();

    void showGuideFakeId();

    /** The account of phone is frozen: the guide offers to unfreeze it. */
    void showGuideLock(String phone);

    void showRegistView(String phone);

    void showFakeIdTimer(int seconds);

    /** The SMS code was sent: the code button counts down. */
    void identifyCode();

    /** No phone is typed on the login view. */
    boolean isPhoneNull();

    int getCurrentAction();

    /** "true" when the app is a business app. */
    String getIsBusiness();

    /** How many failed verify scans are allowed. */
    int getmVerifyCount();

    /** Ends the screen with code. */
    void setResultCode(int code);

    /** Ends the screen with code and data. */
    void setResultData(int code, Intent data);

    void finish();
}
