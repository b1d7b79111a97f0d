/*
 * Tests the face tracker and FaceRegistView's capture loop on synthetic NV21 frames, and holds
 * helpers that other tests reuse. frame draws a bright patch that the tracker reports as a face,
 * addCameras registers a back and a front camera, and scan drives a face screen to a capture.
 * Because the overlay is an OverlayHolder, the view's drawing thread advances one frame per
 * step(). The tests can therefore count the lines drawn in each frame and check when the picture
 * is saved, when the callback fires and when the count starts over. Accelerometer events set the
 * direction that decides how the tracker turns the frame.
 */
package com.fendetia.facesdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.fendetia.facesdk.Await;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.selvito.androidapi.face.Accelerometer;
import com.selvito.androidapi.face.FaceRect;
import com.selvito.androidapi.face.Multitrack;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class FaceCaptureTest {

	/** A 640x480 NV21 frame, luma 30 with a luma-220 patch at [x0,x1) x [y0,y1) when x1 > x0. */
	public static byte[] frame(int x0, int y0, int x1, int y1) {
		// 640*480*3/2 = 460800 bytes: 307200 luma bytes, then 153600 chroma bytes left at 128;
		// only the luma plane is written below.
		byte[] nv21 = new byte[640 * 480 * 3 / 2];
		Arrays.fill(nv21, (byte) 128);
		for (int y = 0; y < 480; y++)
			for (int x = 0; x < 640; x++)
				nv21[y * 640 + x] = (byte) (x >= x0 && x < x1 && y >= y0 && y < y1 ? 220 : 30);
		return nv21;
	}

	public static void addCameras() {
		Camera.CameraInfo back = new Camera.CameraInfo(), front = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		// ShadowCamera reports id 0 as the back camera (orientation 90) and id 1 as the front
		// camera (orientation 270).
		back.orientation = 90;
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		front.orientation = 270;
		ShadowCamera.addCameraInfo(0, back);
		ShadowCamera.addCameraInfo(1, front);
	}

	/**
	 * Runs a face screen (built from intent, which may be null) to a captured face: its camera
	 * gets a face frame and its overlay is stepped to the capture (count 15); then waits until
	 * done holds and pauses the screen.
	 */
	public static <T extends Activity> T scan(Class<T> screen, Intent intent, Predicate<T> done) throws Exception {
		return scan(screen, intent, frame(100, 40, 260, 240), done);
	}

	/** The same with that face frame. */
	public static <T extends Activity> T scan(Class<T> screen, Intent intent, byte[] face, Predicate<T> done) throws Exception {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		// 300 ms of main-looper time lets the work posted during setup run before the view and its
		// camera are looked up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		T activity = controller.get();
		FaceRegistView view = (FaceRegistView) activity.findViewById(MResource.getIdByName(activity, "id", "mFaceRegistView"));
		// The holder goes in before the frame arrives, so the drawing thread locks this canvas and
		// waits on its gate.
		OverlayHolder holder = OverlayHolder.on(view);
		OverlayHolder.show(view, face);
		// Fifteen steps reach the frame on which the face is captured.
		for (int i = 0; i < 15; i++)
			holder.step();
		Await.until(() -> done.test(activity));
		// open releases the gate so the drawing thread is not left waiting in lockCanvas while the
		// screen pauses.
		holder.open();
		controller.pause();
		return activity;
	}

	/**
	 * A 160x200 patch from (100, 40) to (260, 240); the tracker reports exactly this rectangle.
	 */
	final byte[] face = frame(100, 40, 260, 240);

	@Test
	public void trackerResultIsParsedIntoRawAndCorrectedFaces() {
		Multitrack tracker = new Multitrack(640, 480);
		FaceRect[] faces = tracker.trackNV21(face, 0);
		assertEquals(1, faces.length);
		assertEquals(new Rect(100, 40, 260, 240), faces[0].raw_bound);
		assertEquals(new Rect(100, 40, 260, 240), faces[0].bound);
		assertEquals(21, faces[0].raw_point.length);
		assertEquals(21, faces[0].point.length);
		// the chin: per-mille (500, 970) of the box
		assertEquals(180, faces[0].point[19].x);
		assertEquals(234, faces[0].point[19].y);
		assertEquals(faces[0].raw_point[19], faces[0].point[19]);
		assertEquals(FaceRect.FacePose.Frontal, faces[0].facePos);
		// Direction 3 leaves raw_bound in frame coordinates and turns bound into a 480x640 upright
		// frame, with x' = y and y' = 640 - x: (100, 40, 260, 240) becomes (40, 380, 240, 540).
		faces = tracker.trackNV21(face, 3);
		assertEquals(new Rect(100, 40, 260, 240), faces[0].raw_bound);
		assertEquals(new Rect(40, 380, 240, 540), faces[0].bound);
		// A frame without a bright patch gives null, not an empty array.
		assertNull(tracker.trackNV21(frame(0, 0, 0, 0), 0));
	}

	@Test
	public void fifteenthFaceFrameIsCapturedOnce() throws Exception {
		addCameras();
		new File(SDKConfig.PICPATH).mkdirs();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout root = new FrameLayout(activity);
		FaceRegistView view = new FaceRegistView(activity);
		SurfaceView overlay = new SurfaceView(activity);
		root.addView(view);
		root.addView(overlay);
		activity.setContentView(root);
		view.setSurfaceView(overlay);
		OverlayHolder holder = new OverlayHolder(480, 640);
		view.mOverlayHolder = holder;
		// An array cell lets the anonymous callback increment a count that the test reads.
		final int[] callbacks = { 0 };
		view.setFaceCallback(new FaceRegistView.IFaceCallback() {
			public void faceCallback() {
				callbacks[0]++;
			}
		});
		// held upright: direction 1, turned to 3 for the mirrored front camera
		ShadowSensorManager sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(sensor);
		new Accelerometer(activity).start();
		// Values (0, 9, 0) put gravity along the y axis, so the device is upright.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] { 0, 9, 0 }).build());
		view.onStartPreview(activity);
		view.startPreview();
		view.detection();
		view.thread.start();
		assertEquals(90, view.mDisplayOrientation);
		// Only this one frame is delivered; all sixteen steps below draw from it.
		shadowOf(view.mCamera).invokePreviewCallback(face);

		File jpg = new File(SDKConfig.PICPATH + "face.jpg");
		jpg.delete();
		StringBuilder drawn = new StringBuilder();
		for (int i = 1; i <= 16; i++) {
			// Each step returns the lines drawn in that frame, and 8 lines make one drawn box.
			drawn.append(holder.step()).append(i < 16 ? "," : "");
			// The picture appears on the fifteenth frame and is still there on the sixteenth.
			assertEquals(i >= 15, jpg.exists());
		}
		// the box is drawn on counts 1-9 and on the capture at 15; after 16 the count starts over
		assertEquals("8,8,8,8,8,8,8,8,8,0,0,0,0,0,8,0", drawn.toString());
		assertEquals(0, view.sCount);
		// the box in the saved picture, which is turned upright (-90)
		assertEquals("[{\"top\":380,\"bottom\":540,\"left\":40,\"right\":240}]", Cache.getCached(activity, "facesfeature"));
		// The angle the saved picture was turned by is -90.
		assertEquals(-90, view.angle);
		shadowOf(Looper.getMainLooper()).idle();
		// The callback is posted to the main looper, so it is counted only after idling.
		assertEquals(1, callbacks[0]);
		assertFalse(view.mIsGetFaces);
		// A second full cycle of sixteen frames leaves the count at 1, so the capture happened
		// once.
		for (int i = 0; i < 16; i++)
			holder.step();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, callbacks[0]);

		holder.open();
		view.pause();
		// pause leaves the drawing thread stopped and the camera released.
		assertFalse(view.thread.isAlive());
		assertNull(view.mCamera);
	}

	@Test
	public void mirroredCameraSwapsOddDirectionsAndMirrorsTheBox() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ShadowSensorManager sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(sensor);
		new Accelerometer(context).start();
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] { 0, 9, 0 }).build());
		// A reading of 9 along y gives direction 1.
		assertEquals(1, Accelerometer.getDirection()); // portrait

		FaceRegistView view = new FaceRegistView(context);
		OverlayHolder holder = new OverlayHolder(480, 640);
		view.mOverlayHolder = holder;
		// The frame and orientation are set directly, with no camera opened.
		view.mFrameData = face;
		view.mDisplayOrientation = 90;
		view.detection();
		view.thread.start();
		// front camera: the tracker turns the frame 3 (upright), where the box lies at x 40-240, y 380-540;
		// it is drawn mirrored, as the preview is, its corners 20 (an eighth of its height) outside
		holder.step();
		// The box is 200 wide and 160 high, so the margin is 160 / 8 = 20. Mirrored across the 480
		// width, x 40-240 becomes 240-440, and with the margin the box is (220, 360, 460, 560).
		assertEquals(new Rect(220, 360, 460, 560), new Rect((int) holder.minX, (int) holder.minY, (int) holder.maxX, (int) holder.maxY));
		// back camera: turned 1, box at x 240-440, y 100-260, not mirrored
		view.mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
		holder.step();
		holder.step();
		// With the same margin of 20: (240 - 20, 100 - 20, 440 + 20, 260 + 20).
		assertEquals(new Rect(220, 80, 460, 280), new Rect((int) holder.minX, (int) holder.minY, (int) holder.maxX, (int) holder.maxY));
		holder.open();
		view.pause();
	}
}
