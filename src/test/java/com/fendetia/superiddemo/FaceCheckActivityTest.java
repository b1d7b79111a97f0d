/*
 * Checks FaceCheckActivity's preview path: with cameras registered, the front camera opens when
 * the preview surface is created, preview frames feed an OverlayHolder that draws face marks, and
 * a tap on the preview switches to the back camera. The overlay is assigned after create and
 * before start and resume, so it is in place before any frame arrives.
 */
package com.fendetia.superiddemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.fendetia.facesdk.view.FaceCaptureTest;
import com.fendetia.facesdk.view.OverlayHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class FaceCheckActivityTest {

	@Test
	public void faceFramesGetMarksAndATapSwitchesTheCamera() throws Exception {
		FaceCaptureTest.addCameras();
		ActivityController<FaceCheckActivity> controller = Robolectric.buildActivity(FaceCheckActivity.class).create();
		FaceCheckActivity activity = controller.get();
		OverlayHolder overlay = new OverlayHolder(640, 480);
		activity.overlayHolder = overlay;
		controller.start().resume();
		ShadowSurfaceView.FakeSurfaceHolder preview = shadowOf(activity.previewView).getFakeSurfaceHolder();
		// Robolectric's fake surface holder does not call its callbacks itself, so surfaceCreated
		// is invoked by hand to start the preview.
		for (SurfaceHolder.Callback callback : preview.getCallbacks())
			callback.surfaceCreated(preview);
		assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());
		// The front camera in portrait gets a display orientation of 90.
		assertEquals(90, activity.displayOrientation);

		// the second frame drawn is sure to come from the new picture
		shadowOf(activity.camera).invokePreviewCallback(FaceCaptureTest.frame(100, 40, 260, 240));
		overlay.step();
		assertEquals(8, overlay.step());
		assertEquals(21, overlay.dots);
		// the face sits at x 240-440 of the 480-wide mirrored portrait picture: on the right
		assertEquals(240 * 640 / 480 - 20, (int) overlay.minX);
		// An all-zero face rectangle makes the next drawn frame empty: no marks and no dots.
		shadowOf(activity.camera).invokePreviewCallback(FaceCaptureTest.frame(0, 0, 0, 0));
		overlay.step();
		assertEquals(0, overlay.step());
		assertEquals(0, overlay.dots);

		activity.previewView.performClick();
		assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, activity.cameraId);
		// After the tap, the back camera, id 0, is the one opened last.
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		overlay.open();
		controller.pause();
	}
}
