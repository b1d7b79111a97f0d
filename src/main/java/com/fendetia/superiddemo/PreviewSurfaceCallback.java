/*
 * Ties the face-check camera to the preview surface's life: creation opens the current camera,
 * each size change restarts the preview, and destruction releases the camera and resets
 * cameraState to 0.
 */
package com.fendetia.superiddemo;

import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;

class PreviewSurfaceCallback implements Callback {

    final FaceCheckActivity activity;

    PreviewSurfaceCallback(FaceCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        activity.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        activity.camera = null;
        activity.openCamera(activity.cameraId);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (activity.camera != null) {
            // The preview callback is cleared before stopPreview and release so no frames arrive
            // while the camera shuts down; release comes last.
            activity.camera.setPreviewCallback(null);
            activity.camera.stopPreview();
            activity.camera.release();
            activity.camera = null;
        }
        // Reset even when no camera was open.
        activity.cameraState = 0;
    }

}
