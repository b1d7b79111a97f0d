/*
 * Runs the face-features flow with no login popup and no intent extras. onCreate sets the layout
 * and title, points file at face.jpg under PICPATH, asks for the camera permission, builds the
 * presenter, and starts detection at once. When a face is captured, mFaceCallback shows the
 * loading view and asks the presenter for the face's attributes. The result then arrives through
 * showLoadingNext.
 */
package com.fendetia.facesdk.aty;

import android.os.Bundle;
import android.view.View;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.PermissionChecker;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.mvpview.NormalFaceDetectView;
import com.fendetia.facesdk.presenter.NormalFaceDetectPresenter;
import com.fendetia.facesdk.view.PopLoadingView;

import java.io.File;

/**
 * The face-features screen (SuperID.getFaceFeatures): scans a face and ends with 112 and
 * "facedata", the face's attributes, or with the result the presenter gives an error.
 */
public class Aty_NormalFaceDetect extends Aty_BaseFaceDetect implements NormalFaceDetectView {
    NormalFaceDetectPresenter presenter;
    PopLoadingView loadingView;
    PermissionChecker permissionChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "superid_aty_normalfacedetect"));
        initFaceDetect();
        bartitle.setText(MResource.getStringId(this, "superid_title_faceinfo"));
        loadingView = (PopLoadingView) findViewById(MResource.getIdByName(this, "id", "loadingview"));
        // The captured picture is used from this path directly, whereas Aty_FaceDetect copies it
        // to face.bin first.
        file = new File(SDKConfig.PICPATH + "face.jpg");
        // Asked here, before onResume opens the camera.
        permissionChecker = new PermissionChecker(this);
        permissionChecker.checkPermission("android.permission.CAMERA");
        presenter = new NormalFaceDetectPresenter(this, this);
        // Detection starts in onCreate itself, without waiting for the permission answer.
        facedetection();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!permissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            permissionChecker.showDialog();
        }
    }

    /** The face was captured: the loading view shows while it goes for its attributes. */
    @Override
    protected void mFaceCallback() {
        contain.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        msSwitcher.setDisplayedChild(0);
        presenter.getCommonEmotion();
    }

    @Override
    public void showLoadingNext(String text, int imgId) {
        // The container is not shown again here, because mFaceCallback already made it visible.
        msSwitcher.setDisplayedChild(1);
        dialog_icon.setImageResource(imgId);
        loadingresult.setText(text);
    }

    @Override
    public PopLoadingView getLoadingView() {
        return loadingView;
    }

    @Override
    public File getFile() {
        return file;
    }
}
