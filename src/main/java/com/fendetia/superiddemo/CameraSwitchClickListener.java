/*
 * Click handler that toggles the face-check screen between the front and back cameras and reopens
 * the newly chosen one.
 */
package com.fendetia.superiddemo;

import android.hardware.Camera;
import android.view.View;
import android.view.View.OnClickListener;

class CameraSwitchClickListener implements OnClickListener {

    final FaceCheckActivity activity;

    CameraSwitchClickListener(FaceCheckActivity faceCheckActivity) {
        activity = faceCheckActivity;
    }

    @Override
    public void onClick(View arg0) {
        // Any id other than front, including back, switches to front.
        if (activity.cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT)
            activity.cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
        else
            activity.cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        activity.openCamera(activity.cameraId);
    }

}
