/*
 * Tracks faces in camera preview frames on a background loop and draws the first face's box on an
 * overlay surface owned by a FaceRegistView. Each pass copies the view's latest frame, derives a
 * tracker orientation from the accelerometer and display rotation, and runs the tracker only while
 * view.sIsStart is set. A per-frame counter in the view picks the frames that show the box. On
 * count 15, when face capture is requested, it maps the box into the preview's rotated
 * coordinates, saves the frame and box, and sends message 1 to the view's handler. The loop keeps
 * reading and writing view fields until view.mStopped becomes true.
 */
package com.fendetia.facesdk.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.hardware.Camera;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.FacesFeatureUtils;
import com.selvito.androidapi.face.Accelerometer;
import com.selvito.androidapi.face.FaceRect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no state of its own besides the view and the scratch frame buffer, so every counter, result
 * and flag it uses lives on the view and is shared with the UI side.
 */
class FaceRegisterThread extends Thread {
    /**
     * frameBytes must be at least as long as view.mFrameData, because each frame is copied into it
     * whole and System.arraycopy throws otherwise.
     */
    FaceRegisterThread(FaceRegistView view, byte[] frameBytes) {
        this.view = view;
        this.frameBytes = frameBytes;
    }

    @Override
    public void run() {
        while(!view.mStopped) {
            if(view.mFrameData != null) {
                // Copying while holding the frame array's lock gives the tracker a snapshot that
                // code synchronizing on the same array cannot change halfway through.
                synchronized(view.mFrameData) {
                    System.arraycopy(view.mFrameData, 0, this.frameBytes, 0, view.mFrameData.length);
                }

                // 前置摄像头时需要镜像
                boolean mirror = view.mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
                int orientation = Accelerometer.getDirection();
                // For the front camera only odd direction values change: XOR with 2 turns 1 into 3
                // and 3 into 1, while even values pass through.
                if(mirror && (orientation & 1) == 1) {
                    orientation ^= 2;
                }

                // Display rotations of 270 and 180 replace the accelerometer value outright, so
                // the mirroring adjustment above only survives for rotations 0 and 90.
                if(view.mDisplayOrientation == 270) {
                    orientation = 1;
                } else if(view.mDisplayOrientation == 180) {
                    orientation = 2;
                }

                // While sIsStart is false, mFaceRects keeps its last result, so the old boxes are
                // still drawn.
                if(view.sIsStart) {
                    view.mFaceRects = view.mFaceTracker.trackNV21(this.frameBytes, orientation);
                }

                // The front-camera test is read again here; if the camera id changed after mirror
                // was computed, the frame is skipped so no box is drawn with the wrong mirroring.
                if(view.mFaceRects != null && mirror == (view.mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT)) {
                    Canvas canvas = view.mOverlayHolder.lockCanvas();
                    if(canvas != null) {
                        // The counter rises once per locked canvas and is reset after passing 15,
                        // so it runs 1 to 16 and restarts at 1; the box shows on counts 1 to 9,
                        // and again at 15 when capture is on.
                        view.sCount++;
                        // Clearing first means counts that draw nothing post an empty overlay,
                        // which hides the previous box.
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        canvas.setMatrix(view.getMatrix());
                        JSONArray jsonArray = new JSONArray();
                        FaceRect[] faceRects = view.mFaceRects;

                        // Only the first tracked face is used; any others are ignored.
                        if(0 < faceRects.length) {
                            FaceRect faceRect = faceRects[0];
                            if(view.sCount < 10) {
                                view.drawFaceRect(canvas, faceRect, mirror);
                            }

                            if(view.sCount == 15 && view.mIsGetFaces) {
                                Rect bound = new Rect(faceRect.raw_bound.left, faceRect.raw_bound.top, faceRect.raw_bound.right, faceRect.raw_bound.bottom);
                                JSONObject faceJson = new JSONObject();
                                int top;
                                int bottom;
                                int left;
                                int right;
                                // 按预览方向换算人脸框坐标
                                switch(view.mDisplayOrientation) {
                                    case 0:
                                        view.angle = 0;
                                        top = bound.top;
                                        bottom = bound.bottom;
                                        left = bound.left;
                                        right = bound.right;
                                        break;
                                    case 90:
                                        if(mirror) {
                                            view.angle = -90;
                                            left = bound.top;
                                            bottom = 640 - bound.left;
                                            right = bound.bottom;
                                            top = 640 - bound.right;
                                        } else {
                                            view.angle = 90;
                                            left = bound.top;
                                            bottom = bound.right;
                                            right = bound.bottom;
                                            top = bound.left;
                                        }
                                        break;
                                    case 180:
                                        view.angle = 180;
                                        top = 480 - bound.bottom;
                                        bottom = 480 - bound.top;
                                        left = 640 - bound.right;
                                        right = 640 - bound.left;
                                        break;
                                    case 270:
                                        if(mirror) {
                                            // For 270 the mirrored and unmirrored branches swap
                                            // the formulas and angles used for 90.
                                            view.angle = 90;
                                            left = bound.top;
                                            bottom = bound.right;
                                            right = bound.bottom;
                                            top = bound.left;
                                        } else {
                                            view.angle = -90;
                                            left = bound.top;
                                            bottom = 640 - bound.left;
                                            right = bound.bottom;
                                            top = 640 - bound.right;
                                        }
                                        break;
                                    // Any other rotation yields an all-zero box and leaves
                                    // view.angle at its previous value.
                                    default:
                                        right = 0;
                                        left = 0;
                                        bottom = 0;
                                        top = 0;
                                }

                                try {
                                    faceJson.put("top", top);
                                    faceJson.put("bottom", bottom);
                                    faceJson.put("left", left);
                                    faceJson.put("right", right);
                                    jsonArray.put(faceJson);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                view.drawFaceRect(canvas, faceRect, mirror);
                            }
                        }

                        // 第15帧保存人脸图片和人脸框
                        if(view.sCount == 15 && view.mIsGetFaces && jsonArray.length() > 0) {
                            FacesFeatureUtils.savenv21topic(this.frameBytes, 100, view.angle, "face.jpg");
                            Cache.saveCached(view.mContext, "facesfeature", jsonArray.toString(), "position", jsonArray.toString());
                            view.mHandler.sendEmptyMessage(1);
                        }

                        if(view.sCount > 15) {
                            view.sCount = 0;
                        }

                        // Posting happens even when no face was found, so the cleared overlay
                        // replaces the old one.
                        view.mOverlayHolder.unlockCanvasAndPost(canvas);
                    }
                }
            }
        }

    }


    final FaceRegistView view;
    final byte[] frameBytes;
}
