package com.fendetia.facesdk.common;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;

import com.selvito.androidapi.face.FaceRect;
import com.selvito.androidapi.face.Multitrack;

import java.util.ArrayList;

/**
 * 人脸检测：在 640x480 的 NV21 帧中找人脸，返回屏幕方向上的人脸框与特征点。
 */
public class SuperIdFaceCheck {
	private static SuperIdFaceCheck instance;
	private final Multitrack tracker = new Multitrack(640, 480);

	public static synchronized SuperIdFaceCheck getInstance(Context context) {
		if (instance == null)
			instance = new SuperIdFaceCheck();
		return instance;
	}

	/**
	 * cameraId is a facing constant, displayOrientation the camera's display orientation and
	 * direction Accelerometer.getDirection(). The tracker looks in the frame turned by direction
	 * (front camera: 1 and 3 swapped, as its frame is mirrored); each face is then turned on to the
	 * screen's orientation and, for the front camera, mirrored as its preview is.
	 */
	public ArrayList<SuperIdFace> checkFace(byte[] nv21, int cameraId, int displayOrientation, int direction) {
		ArrayList<SuperIdFace> faces = new ArrayList<SuperIdFace>();
		boolean mirror = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
		int rot = mirror && (direction & 1) == 1 ? direction ^ 2 : direction;
		// Quarter turns from the camera frame to the screen; a mirrored preview turns the other way.
		int screen = (mirror ? 4 - displayOrientation / 90 : displayOrientation / 90) % 4;
		FaceRect[] rects = tracker.trackNV21(nv21, rot);
		if (rects == null)
			return faces;
		for (FaceRect rect : rects) {
			SuperIdFace face = new SuperIdFace();
			Rect r = new Rect(rect.bound);
			Point[] pts = new Point[rect.point.length];
			for (int i = 0; i < pts.length; i++)
				pts[i] = new Point(rect.point[i]);
			int w = rot % 2 == 0 ? 640 : 480;
			for (int turn = rot; turn % 4 != screen; turn++) {
				// one quarter turn clockwise: the frame's height becomes its width
				int h = 1120 - w;
				r.set(h - r.bottom, r.left, h - r.top, r.right);
				for (Point p : pts)
					p.set(h - p.y, p.x);
				w = h;
			}
			if (mirror) {
				r.set(w - r.right, r.top, w - r.left, r.bottom);
				for (Point p : pts)
					p.x = w - p.x;
			}
			face.face = r;
			face.facePoints = pts;
			faces.add(face);
		}
		return faces;
	}

	public void destroyCheck() {
		synchronized (SuperIdFaceCheck.class) {
			instance = null;
		}
	}
}
