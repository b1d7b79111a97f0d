package com.fendetia.facesdk.mvpview;

import com.fendetia.facesdk.view.PopLoadingView;

import java.io.File;

/**
 * The face-features screen as NormalFaceDetectPresenter drives it.
 */
public interface NormalFaceDetectView {
    /** The result state of the loading view: a text with the success or fail picture. */
    void showLoadingNext(String text, int imgId);

    PopLoadingView getLoadingView();

    /** The captured face, sent with the request. */
    File getFile();
}
