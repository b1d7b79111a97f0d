/*
 * Background loop that runs face detection on camera preview frames and draws marks for each
 * detected face onto an overlay surface. It runs until the face-check screen's paused flag becomes
 * true, each pass copying the shared frame buffer under its lock into its own array. The copy goes
 * to the detector with the camera id, display orientation and accelerometer direction, and the
 * overlay is then cleared and redrawn from the returned list.
 */
package com.fendetia.superiddemo;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.common.SuperIdFace;
import com.fendetia.facesdk.common.SuperIdFaceCheck;
import com.selvito.androidapi.face.Accelerometer;

import java.util.ArrayList;

class FaceCheckThread extends Thread {

    final FaceCheckActivity activity;
    /**
     * Must be at least as long as frameBuffer, since arraycopy copies frameBuffer.length bytes
     * into it.
     */
    final byte[] frameCopy;

    FaceCheckThread(FaceCheckActivity checkActivity, byte[] imageData) {
        activity = checkActivity;
        frameCopy = imageData;
    }

    @Override
    public void run() {
        ArrayList<SuperIdFace> mList;
        while (!activity.paused) {
            // While frameBuffer is still null, the loop just checks again without detecting or
            // drawing.
            if (activity.frameBuffer != null) {
                // Copy the latest preview frame before running detection on it
                synchronized (activity.frameBuffer) {
                    System.arraycopy(activity.frameBuffer, 0, frameCopy, 0,
                            activity.frameBuffer.length);
                }
                // Detection works on frameCopy outside the lock, so the lock is held only for the
                // copy.
                mList = SuperIdFaceCheck.getInstance(activity).checkFace(
                        frameCopy, activity.cameraId,
                        activity.displayOrientation,
                        Accelerometer.getDirection());
                DebugMode.debug(">>>mList=>>>>" + mList.size());
                // lockCanvas can return null, for example when the overlay surface is not ready;
                // that pass then draws nothing.
                Canvas canvas = activity.overlayHolder.lockCanvas();
                if (canvas != null) {
                    // CLEAR mode wipes the previous marks to transparent so the preview beneath
                    // the overlay shows through.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    // Landscape passes 480 by 640 and portrait 640 by 480 to drawFaceMarks,
                    // swapping the two sizes by orientation.
                    for (SuperIdFace face : mList)
                        if (activity.landscape)
                            FaceCheckActivity.drawFaceMarks(canvas, face, 480,
                                    640);
                        else
                            FaceCheckActivity.drawFaceMarks(canvas, face, 640,
                                    480);
                    // Every successful lockCanvas must be paired with unlockCanvasAndPost to show
                    // the drawing and release the surface.
                    activity.overlayHolder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

}
