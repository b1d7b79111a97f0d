/*
 * Activity that runs fast face detection and sends a captured image with MsdkAppGetEmotion.
 * initFaceEmotion binds the views, sets the face view to fast detection with no border, shows the
 * preview container only when Utils.appActionRight grants "canAccessPreview", and registers
 * EmotionFaceCallback. faceDetecion starts the preview and posts EmotionDetectRunnable after 200
 * ms. requestAppGetEmotion posts `file` with the cached app_token and device_id. requestFail turns
 * error codes into a retry dialog, result code 117, or a stopped preview.
 */
package com.fendetia.facesdk.aty;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.Utils;
import com.fendetia.facesdk.net.MsdkAppGetEmotion;
import com.fendetia.facesdk.view.FaceRegistView;
import com.selvito.androidapi.face.Accelerometer;

import java.io.File;

public class Aty_FaceEmotion extends Activity {
	public static Aty_FaceEmotion instance = null;
	public Context context;
	FaceRegistView mFaceRegistView;
	File file;
	private SurfaceView infoSurfaceView;
	private FrameLayout container;
	boolean isfacedete = false;
	/**
	 * Static, so it is shared with every instance; each initFaceEmotion call replaces it.
	 */
	static Accelerometer acc;

	public void initFaceEmotion() {
		instance = this;
		context = this;
		acc = new Accelerometer(this);
		acc.start();
		mFaceRegistView = (FaceRegistView) findViewById(MResource.getIdByName(getApplication(), "id", "mFaceRegistView"));
		infoSurfaceView = (SurfaceView) findViewById(MResource.getIdByName(getApplication(), "id", "infoSurfaceView"));
		container = (FrameLayout) findViewById(MResource.getIdByName(getApplication(), "id", "container"));

		mFaceRegistView.setSurfaceView(infoSurfaceView);
		// Fast detection is switched on and the border is hidden before the callback is
		// registered.
		mFaceRegistView.isfastdetect = true;
		mFaceRegistView.showBorder = false;

		if (Utils.appActionRight(this, "canAccessPreview")) {
			container.setVisibility(View.VISIBLE);
		} else {
			container.setVisibility(View.INVISIBLE);
		}

		faceCallback();
	}

	private void faceCallback() {
		mFaceRegistView.setFaceCallback(new EmotionFaceCallback(this));
	}

	/**
	 * Arguments are in dp and converted to pixels; the container's layout params must be
	 * RelativeLayout.LayoutParams or the cast throws.
	 */
	public void setFrameSize(int width, int height) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
		params.width = Utils.dipToPixels(this, width);
		params.height = Utils.dipToPixels(this, height);
		container.setLayoutParams(params);
	}

	public void cancleFacedete(int second) {
		// The delay is given in seconds and converted to milliseconds, e.g. 3 gives 3000 ms; a new
		// Handler is created on the calling thread each time.
		new Handler().postDelayed(new CancelDetectRunnable(this), second * 1000);
	}

	public void loginWithSuperID() {

	}

	public void startCameraPreView() {
		mFaceRegistView.startPreview();
	}

	public void stopCameraPreView() {
		mFaceRegistView.stopPreview();
	}

	public void getFaceDataFail() {
		stopCameraPreView();
	}

	@Override
	protected void onDestroy() {
		if (file != null && file.exists()) {
			file.delete();
		}
		mFaceRegistView.resetCamera();
		super.onDestroy();
	}

	public void faceDataCallback(String code) {
		stopCameraPreView();
	}

	@Override
	public void onPause() {
		// Unlike onPause in Aty_BaseFaceDetect, this one does not stop the preview.
		mFaceRegistView.pause();
		acc.stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		acc.start();
		mFaceRegistView.onStartPreview(this);
		mFaceRegistView.detection();
		// The detection thread starts only after faceDetecion has set isfacedete.
		if (isfacedete) {
			mFaceRegistView.thread.start();
		}

		super.onResume();
	}

	protected void requestFail(int errorcode) {
		// 1006 opens a dialog that cannot be cancelled, with retry and back buttons; 1016 finishes
		// with result code 117; any other code stops the preview.
		switch (errorcode) {
		case 1006:
			new AlertDialog.Builder(this).setMessage(
					MResource.getIdByName(getApplication(), "string", "superid_tips_neterror")).setCancelable(false).setPositiveButton(
					MResource.getIdByName(getApplication(), "string", "superid_action_retry"), new NetErrorRetryListener(this)).setNegativeButton(
					MResource.getIdByName(getApplication(), "string", "superid_action_back"), new NetErrorBackListener(this)).show();
			break;
		case 1016:
			setResult(117);
			finish();
			break;
		default:
			getFaceDataFail();
			break;
		}
	}

	/**
	 * get face data
	 */
	public void requestFaceData() {

	}

	final void requestAppGetEmotion() {
		// Tokens are read from Cache on every call, and `file` must already hold the captured
		// image.
		new MsdkAppGetEmotion(this, Cache.getCached(this, "app_token"), Cache.getCached(this, "device_id"), file, new EmotionSuccessCallback(this),
				new EmotionFailCallback(this));
	}

	public void faceDetecion() {
		startCameraPreView();
		// Setting this flag makes later onResume calls start the detection thread.
		isfacedete = true;
		new Handler().postDelayed(new EmotionDetectRunnable(this), 200);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}
}
