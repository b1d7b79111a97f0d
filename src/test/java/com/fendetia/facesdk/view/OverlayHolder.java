package com.fendetia.facesdk.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowSurfaceView;

/**
 * An overlay surface for tests: each lockCanvas waits for step(), and the canvas counts the lines
 * and dots drawn on it, so a drawing thread goes one frame at a time.
 */
public class OverlayHolder extends ShadowSurfaceView.FakeSurfaceHolder {
	final Semaphore gate = new Semaphore(0), posted = new Semaphore(0);
	public int lines, dots;
	public float minX, maxX, minY, maxY;
	final Canvas canvas;

	public OverlayHolder(int width, int height) {
		canvas = new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
				lines++;
				minX = Math.min(minX, Math.min(x0, x1));
				maxX = Math.max(maxX, Math.max(x0, x1));
				minY = Math.min(minY, Math.min(y0, y1));
				maxY = Math.max(maxY, Math.max(y0, y1));
			}

			@Override
			public void drawCircle(float cx, float cy, float radius, Paint paint) {
				dots++;
			}
		};
	}

	@Override
	public Canvas lockCanvas() {
		try {
			if (!gate.tryAcquire(5, TimeUnit.SECONDS))
				return null;
		} catch (InterruptedException e) {
			return null;
		}
		lines = dots = 0;
		minX = minY = Float.MAX_VALUE;
		maxX = maxY = -Float.MAX_VALUE;
		return canvas;
	}

	@Override
	public void unlockCanvasAndPost(Canvas c) {
		posted.release();
	}

	/** Lets one frame be drawn and waits for it; returns the lines it drew. */
	public int step() throws InterruptedException {
		gate.release();
		assertTrue("no frame drawn", posted.tryAcquire(5, TimeUnit.SECONDS));
		return lines;
	}

	/** Puts a new holder on the view's overlay, for a screen that made the view itself. */
	public static OverlayHolder on(FaceRegistView view) {
		OverlayHolder holder = new OverlayHolder(480, 640);
		view.mOverlayHolder = holder;
		return holder;
	}

	/** Gives the view's open camera that frame. */
	public static void show(FaceRegistView view, byte[] frame) {
		shadowOf(view.mCamera).invokePreviewCallback(frame);
	}

	/** Lets the drawing thread run freely. */
	public void open() {
		gate.release(100000);
	}
}
