/*
 * Live face-check screen, built on BaseActivity's template methods getContentLayoutId, initView,
 * initData and initActions. The chosen camera streams 640x480 NV21 preview frames into
 * onPreviewFrame, which copies each one into frameBuffer while holding that array's lock. A
 * FaceCheckThread is created on every onResume, with its own buffer of the same size. onPause sets
 * paused, waits up to one second for that thread, and only then releases the camera. onResume
 * reopens the camera only after startPreview has run once (cameraState 1). drawFaceMarks scales a
 * detected face from preview coordinates onto an overlay canvas.
 */
package com.fendetia.superiddemo;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.fendetia.facesdk.activity.BaseActivity;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.common.SuperIdFace;
import com.fendetia.facesdk.common.SuperIdFaceCheck;
import com.selvito.androidapi.face.Accelerometer;

import java.util.List;

/**
 * 人脸检测页
 */
public class FaceCheckActivity extends BaseActivity implements Camera.PreviewCallback {
    /**
     * The degrees passed to setDisplayOrientation, worked out in startPreview from the sensor
     * mounting and the screen rotation.
     */
    protected int displayOrientation;
    protected Camera camera = null;
    /**
     * 0 until startPreview first runs, then 1; onResume uses it to decide whether to reopen the
     * camera.
     */
    protected int cameraState = 0;

    protected SurfaceView previewView = null;
    protected SurfaceView overlayView = null;
    protected SurfaceHolder previewHolder = null;
    protected SurfaceHolder overlayHolder = null;
    /**
     * Set by initView and onConfigurationChanged, and left unchanged when the orientation is
     * neither portrait nor landscape.
     */
    boolean landscape;
    Accelerometer accelerometer;

    /**
     * The copy must fit: frameBuffer is 640*480*2 = 614400 bytes, while a 640x480 NV21 frame is
     * 460800 bytes (1.5 bytes per pixel). Holding the lock keeps any reader that synchronises on
     * the same array from seeing half of a frame.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera c) {
        synchronized (frameBuffer) {
            System.arraycopy(data, 0, frameBuffer, 0, data.length);
        }
    }

    /**
     * cameraState is set even when camera is null. Any exception while setting up, such as an
     * unsupported preview size, is only logged, and the preview does not start.
     */
    final void startPreview() {
        cameraState = 1;

        if (camera != null) {
            try {
                Camera.Parameters params = camera.getParameters();
                params.setFlashMode("off");
                params.setPictureFormat(ImageFormat.JPEG);
                params.setPreviewFormat(ImageFormat.NV21);

                // The sizes come from a fresh getParameters() call rather than from params.
                List<Camera.Size> sizes = camera.getParameters()
                        .getSupportedPictureSizes();
                params.setPreviewSize(previewWidth, previewHeight);
                // 取第一个宽度不小于1280的拍照尺寸
                Camera.Size pictureSize = null;
                // Keeps the first size in list order whose width is at least 1280, not the
                // smallest one. Example: [1920x1080, 1280x720] picks 1920x1080. If no size
                // qualifies, the camera keeps its default picture size.
                for (int i = 0; i < sizes.size(); i++) {
                    Camera.Size size = sizes.get(i);
                    if (pictureSize == null && size.width >= 1280) {
                        pictureSize = size;
                    }
                }
                if (pictureSize != null) {
                    params.setPictureSize(pictureSize.width, pictureSize.height);
                }
                // The raw "orientation" parameter follows the current configuration: anything
                // other than landscape counts as portrait.
                int orientation = getResources().getConfiguration().orientation;
                if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    params.set("orientation", "portrait");
                } else {
                    params.set("orientation", "landscape");
                }

                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);

                int deg = 0;
                switch (getWindowManager().getDefaultDisplay().getRotation()) {
                    case Surface.ROTATION_0:
                        deg = 0;
                        break;
                    case Surface.ROTATION_90:
                        deg = 90;
                        break;
                    case Surface.ROTATION_180:
                        deg = 180;
                        break;
                    case Surface.ROTATION_270:
                        deg = 270;
                        break;
                }
                // The front camera's image is mirrored, so the rotation is added and then negated.
                // Example: sensor at 270 and screen at 90 gives (270+90)%360 = 0, then 0. Sensor
                // at 270 and screen at 0 gives 270, then 90. For a back camera at 90 with screen
                // at 0, (90-0+360)%360 = 90.
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    displayOrientation = (info.orientation + deg) % 360;
                    displayOrientation = (360 - displayOrientation) % 360; // compensate
                } else {
                    displayOrientation = (info.orientation - deg + 360) % 360;
                }
                camera.setDisplayOrientation(displayOrientation);

                // The preview callback is registered before startPreview so that the first frame
                // is copied too.
                camera.setParameters(params);
                camera.setPreviewCallback(this);
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * cameraId is a facing constant (front or back), not a device index; the loop opens the first
     * device with that facing. Any held camera is released first so the device can be opened
     * again.
     */
    final void openCamera(final int cameraId) {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();

        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == cameraId) {
                try {
                    camera = Camera.open(id);
                    break;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    camera = null;
                }
            }
        }
        // This catch also covers the case where no camera matched or every open failed: camera is
        // null, nothing is released, and the screen shows no preview.
        try {
            camera.setPreviewDisplay(previewHolder);
            startPreview();
        } catch (Exception e) {
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }
    }

    /**
     * Face coordinates are in preview space with the axes swapped: canvas width is divided by
     * height, and canvas height by width. Example: a 720x960 canvas over a 640x480 frame gives rX
     * = 720/480 = 1.5 and rY = 960/640 = 1.5. Corner length rct is the face height divided by 8 by
     * integer division. A face 160 tall gives rct 20 and stroke 20/8 = 2, and one 320 tall gives
     * rct 40 and stroke 5. rct is added to canvas positions without scaling.
     */
    public static void drawFaceMarks(Canvas canvas,
                                     SuperIdFace superFace,
                                     int width,
                                     int height) {
        if (canvas != null) {
            int canvasHeight = canvas.getHeight();

            float rX = (float) canvas.getWidth() / (float) height;
            float rY = (float) canvasHeight / (float) width;

            Paint p = new Paint();

            p.setTextSize(35);
            p.setColor(Color.rgb(255, 203, 15));
            // 人脸四角线
            int rct = (superFace.face.bottom - superFace.face.top) / 8;
            if (rct / 8 >= 2) {
                p.setStrokeWidth(rct / 8);
            } else {
                p.setStrokeWidth(2);
            }// 设置宽度

            // The box is pushed out by rct on every side after scaling. Each corner then gets two
            // lines of length rct pointing along the edges toward the box's inside.
            float left = superFace.face.left * rX - rct;
            float right = superFace.face.right * rX + rct;
            float top = superFace.face.top * rY - rct;
            float bottom = superFace.face.bottom * rY + rct;

            canvas.drawLine(left,
                    bottom,
                    left,
                    bottom - rct,
                    p);
            canvas.drawLine(left,
                    bottom,
                    left + rct,
                    bottom,
                    p);
            canvas.drawLine(right,
                    bottom,
                    right,
                    bottom - rct,
                    p);
            canvas.drawLine(right,
                    bottom,
                    right - rct,
                    bottom,
                    p);

            canvas.drawLine(left,
                    top,
                    left,
                    top + rct,
                    p);
            canvas.drawLine(left,
                    top,
                    left + rct,
                    top,
                    p);
            canvas.drawLine(right,
                    top,
                    right,
                    top + rct,
                    p);
            canvas.drawLine(right,
                    top,
                    right - rct,
                    top,
                    p);

            // 脸部关键点圆点
            if (superFace.facePoints != null) {
                // Each landmark is drawn as a dot of radius 2 in the same colour as the corners.
                for (Point pt : superFace.facePoints) {
                    canvas.drawCircle(pt.x * rX,
                            pt.y * rY,
                            2, p);
                }
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.aty_facecheck;
    }

    @Override
    protected void initActions() {
        // A tap on the preview goes to CameraSwitchClickListener, and surface lifecycle events go
        // to PreviewSurfaceCallback.
        previewView.setOnClickListener(new CameraSwitchClickListener(
                this));
        previewHolder.addCallback(new PreviewSurfaceCallback(
                this));
    }

    @Override
    protected void initData() {
        isSet = false;
        // The buffer is sized at 2 bytes per pixel, which leaves room for a full NV21 frame at 1.5
        // bytes per pixel.
        frameBuffer = new byte[previewWidth * previewHeight * 2];

    }

    /**
     * The fixed preview size is used for setPreviewSize, for both buffer sizes and for the 4:3
     * view aspect ratio, so changing it affects all three.
     */
    final int previewWidth = 640;
    final int previewHeight = 480;

    /**
     * Sizes both views at 4:3. Portrait: height is screen size index 0 and width = height*480/640,
     * so 1280 gives 960. Landscape: width is index 1 and height = width*480/640. olp is computed
     * from lp's values, so handing previewView olp and overlayView lp leaves both views the same
     * size.
     */
    @Override
    protected void initView() {
        previewView = (SurfaceView) findViewById(R.id.preview);
        overlayView = (SurfaceView) findViewById(R.id.overlay);
        overlayView.setZOrderOnTop(true);
        overlayHolder = overlayView.getHolder();
        // The overlay is given a fixed 640x480 buffer, the same as the frame, while its view is
        // stretched to the sized layout.
        overlayHolder.setFixedSize(previewWidth, previewHeight);
        overlayHolder.setFormat(PixelFormat.TRANSPARENT);

        previewHolder = previewView.getHolder();
        accelerometer = new Accelerometer(this);
        accelerometer.start();
        ViewGroup.LayoutParams lp = previewView.getLayoutParams();
        android.view.ViewGroup.LayoutParams olp = overlayView.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp.height = SuperIDUtils.getScreenSizeArray(mContext)[0];
            lp.width = lp.height * previewHeight / previewWidth;

            olp.height = SuperIDUtils.getScreenSizeArray(mContext)[0];
            olp.width = lp.height * previewHeight / previewWidth;
            landscape = false;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = SuperIDUtils.getScreenSizeArray(FaceCheckActivity.this)[1];
            lp.height = lp.width * previewHeight / previewWidth;

            olp.width = SuperIDUtils.getScreenSizeArray(FaceCheckActivity.this)[1];
            olp.height = lp.width * previewHeight / previewWidth;
            landscape = true;
        }
        previewView.setLayoutParams(olp);
        overlayView.setLayoutParams(lp);
    }

    /**
     * Does the same sizing as initView, step for step, so a change to one should be made in the
     * other as well.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 判断当前屏幕是横屏还是竖屏
        // 根据屏幕的方向手动更新previewView和overlayView的大小
        ViewGroup.LayoutParams lp = previewView.getLayoutParams();
        android.view.ViewGroup.LayoutParams olp = overlayView.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp.height = SuperIDUtils.getScreenSizeArray(mContext)[0];
            lp.width = lp.height * previewHeight / previewWidth;

            olp.height = SuperIDUtils.getScreenSizeArray(mContext)[0];
            olp.width = lp.height * previewHeight / previewWidth;
            landscape = false;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = SuperIDUtils.getScreenSizeArray(FaceCheckActivity.this)[1];
            lp.height = lp.width * previewHeight / previewWidth;

            olp.width = SuperIDUtils.getScreenSizeArray(FaceCheckActivity.this)[1];
            olp.height = lp.width * previewHeight / previewWidth;
            landscape = true;
        }
        previewView.setLayoutParams(olp);
        overlayView.setLayoutParams(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the shared SuperIdFaceCheck instance only after the base class has done its
        // own teardown.
        SuperIdFaceCheck.getInstance(this).destroyCheck();
    }

    /**
     * paused is set in onPause before the join and cleared in onResume before a new thread is
     * created.
     */
    byte[] frameBuffer;
    boolean paused;
    /**
     * Holds a facing constant, starting with the front camera, and is passed to openCamera on
     * resume.
     */
    int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    Thread faceThread;

    @Override
    public void onPause() {
        // The flag is set before the join so the running thread can see it while onPause waits,
        // for at most 1000 ms.
        paused = true;
        if (faceThread != null) {
            try {
                faceThread.join(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // The camera is released on every pause. The callback is cleared first so no frame arrives
        // during release.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        accelerometer.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraState == 1 && camera == null) {
            openCamera(cameraId);
        }
        accelerometer.start();
        paused = false;
        // Each resume replaces the previous thread reference with a new thread that has its own
        // 614400-byte buffer.
        faceThread = new FaceCheckThread(this, new byte[previewWidth * previewHeight * 2]);
        faceThread.start();
    }

}
