/*
 * Shows the front camera's preview and sets up face detection over it. Callers run onStartPreview,
 * then startPreview, then detection, and start the thread it leaves in thread; pause sets
 * mStopped, waits for that thread and releases the camera. onPreviewFrame writes mFrameData on the
 * camera's callback thread, and the FaceRegisterThread that detection builds is handed this view,
 * so the volatile fields are state the two threads share. A capture returns as message 1 on
 * mHandler.
 */
package com.fendetia.facesdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fendetia.facesdk.common.FacesFeatureUtils;
import com.selvito.androidapi.face.FaceRect;
import com.selvito.androidapi.face.Multitrack;

/**
 * 刷脸预览：打开前置摄像头（640x480 NV21），由 FaceRegisterThread 跟踪人脸，在 setSurfaceView 给的浮层上画框，
 * 第15帧保存人脸后经 mHandler（消息1）通知 IFaceCallback。
 */
public class FaceRegistView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

	public interface IFaceCallback {
		void faceCallback();
	}

	public interface ICameraError {
		void cameraError();
	}

	Context mContext;
	Camera mCamera;
	volatile byte[] mFrameData;
	/** A facing constant: 1 is the front camera, whose preview is mirrored. */
	int mCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
	int mDisplayOrientation;
	/**
	 * Sized to the 640x480 preview that onStartPreview asks for; this size, that request and the
	 * size drawFaceRect passes must change together.
	 */
	final Multitrack mFaceTracker = new Multitrack(640, 480);
	volatile FaceRect[] mFaceRects;
	SurfaceHolder mOverlayHolder;
	public volatile int sCount;
	int angle;
	volatile boolean mStopped = true;
	volatile boolean sIsStart;
	/** Set by detection; cleared when a face has been captured, so one start gives one capture. */
	public volatile boolean mIsGetFaces;
	public boolean isfastdetect;
	public boolean showBorder = true;
	/** The same fresh FaceRegisterThread under both names, made by each detection(). */
	public Thread thread;
	public Thread sThread;
	IFaceCallback mFaceCallback;
	/**
	 * Bound to the main looper, so FaceCapturedCallback runs on the UI thread whichever thread
	 * sends message 1.
	 */
	final Handler mHandler = new Handler(Looper.getMainLooper(), new FaceCapturedCallback(this));

	public FaceRegistView(Context context) {
		this(context, null);
	}

	public FaceRegistView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		getHolder().addCallback(this);
	}

	/** The overlay the face box is drawn on, above the preview. */
	public void setSurfaceView(SurfaceView surfaceView) {
		surfaceView.setZOrderOnTop(true);
		mOverlayHolder = surfaceView.getHolder();
		mOverlayHolder.setFormat(PixelFormat.TRANSPARENT);
	}

	public void setFaceCallback(IFaceCallback faceCallback) {
		mFaceCallback = faceCallback;
	}

	public void setsIsStart(boolean isStart) {
		sIsStart = isStart;
	}

	/** Opens the camera and sets it up; the preview starts with startPreview. */
	public void onStartPreview(Activity activity) {
		resetCamera();
		Camera.CameraInfo info = new Camera.CameraInfo();
		// Opens the first camera whose facing matches mCameraId; a failed open is logged and the
		// next matching camera is tried, and the loop ends once one opens.
		for (int id = 0; id < Camera.getNumberOfCameras() && mCamera == null; id++) {
			Camera.getCameraInfo(id, info);
			if (info.facing == mCameraId) {
				try {
					mCamera = Camera.open(id);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
		if (mCamera == null) {
			return;
		}
		// getRotation gives 0 to 3 quarter turns, so deg is 0, 90, 180 or 270.
		int deg = activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// The front preview is mirrored, so the sum is negated: a front sensor of 270 at deg 0
			// gives 90, while a back sensor of 90 at deg 90 gives 0.
			mDisplayOrientation = (360 - (info.orientation + deg) % 360) % 360;
		} else {
			mDisplayOrientation = (info.orientation - deg + 360) % 360;
		}
		mCamera.setPreviewCallback(this);
		try {
			Camera.Parameters params = mCamera.getParameters();
			params.setPreviewSize(640, 480);
			params.setPreviewFormat(ImageFormat.NV21);
			mCamera.setParameters(params);
			mCamera.setDisplayOrientation(mDisplayOrientation);
			// Without a surface yet, surfaceCreated sets it.
			mCamera.setPreviewDisplay(getHolder());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startPreview() {
		if (mCamera != null) {
			mCamera.startPreview();
		}
	}

	public void stopPreview() {
		if (mCamera != null) {
			mCamera.stopPreview();
		}
	}

	/** Makes a fresh detection thread; the caller starts it. */
	public void detection() {
		sCount = 0;
		sIsStart = true;
		mIsGetFaces = true;
		mStopped = false;
		// The buffer holds 614400 bytes, more than the 460800 bytes of one 640x480 NV21 frame.
		thread = sThread = new FaceRegisterThread(this, new byte[640 * 480 * 2]);
	}

	/** Stops the detection thread and releases the camera. */
	public void pause() {
		// Set before the wait; join(1000) caps the wait at one second and returns at once if the
		// thread was never started, and the camera is released only after it.
		mStopped = true;
		if (thread != null) {
			try {
				thread.join(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		resetCamera();
	}

	public void resetCamera() {
		if (mCamera != null) {
			// The callback is cleared before stopping, so no frame reaches onPreviewFrame from a
			// released camera.
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	final void drawFaceRect(Canvas canvas, FaceRect faceRect, boolean mirror) {
		if (showBorder) {
			FacesFeatureUtils.drawFaceRect(canvas, faceRect, 640, 480, mirror, false);
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (mFrameData == null) {
			mFrameData = new byte[data.length];
		}
		// The copy holds the array's own lock, so code that locks the same array sees a whole
		// frame.
		synchronized (mFrameData) {
			System.arraycopy(data, 0, mFrameData, 0, data.length);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (mCamera != null) {
			try {
				mCamera.setPreviewDisplay(holder);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
