package com.fendetia.facesdk.activity;

import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.view.FaceRegistView;

import org.json.JSONObject;

/**
 * Base screen that compares a scanned face with the faces of a group (group/compare). The
 * subclass gives the layout, with the camera view "mFaceRegistView" and its overlay
 * "infoSurfaceView", sets group_id (and source_app_id for another app's group), and hears
 * doFacesCallBack with the reply's data or doFacesCallBackFail with the error code.
 */
public abstract class Aty_BaseGroupCompare extends BaseActivity {
	protected FaceRegistView mFacesGroupCompareView;
	protected SurfaceView mSurfaceView;
	/** Whether the detection thread runs after onResume; a captured face clears it. */
	protected boolean mIsFaceDete = true;
	protected String group_id = "";
	protected String source_app_id = "";
	final Handler mHandler = new Handler();

	@Override
	protected void initView() {
		mFacesGroupCompareView = (FaceRegistView) findViewById(MResource.getIdByName(this, "id", "mFaceRegistView"));
		mSurfaceView = (SurfaceView) findViewById(MResource.getIdByName(this, "id", "infoSurfaceView"));
		mFacesGroupCompareView.setSurfaceView(mSurfaceView);
		mFacesGroupCompareView.setFaceCallback(new GroupCompareFaceCallback(this));
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initActions() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		mFacesGroupCompareView.onStartPreview(this);
		mFacesGroupCompareView.startPreview();
		mFacesGroupCompareView.detection();
		if (mIsFaceDete) {
			mFacesGroupCompareView.sThread.start();
		}
	}

	@Override
	protected void onPause() {
		mFacesGroupCompareView.pause();
		super.onPause();
	}

	/** A face was captured and is being sent. */
	protected void requestFacesData() {
	}

	/** The reply's data: the group's faces that match. */
	protected void doFacesCallBack(JSONObject data) {
	}

	/** The compare failed with code (1005: no face of the group matches): scanning starts again a second later. */
	protected void doFacesCallBackFail(int code) {
		mSurfaceView.setVisibility(View.VISIBLE);
		mHandler.postDelayed(new GroupCompareRestartTask(this), 1000);
	}
}
