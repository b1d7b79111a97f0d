/*
 * Checks that double taps at the centre of a 300x300 ClipImageView showing a 400x400 bitmap cycle
 * its scale from 2 to 4 and back to 1.
 */
package com.fendetia.facesdk.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup.LayoutParams;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClipImageViewTest {

	@Test
	public void doubleTapsZoomToMidThenMaxThenBack() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ClipImageView view = new ClipImageView(activity);
		view.setImageBitmap(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
		activity.setContentView(view, new LayoutParams(300, 300));
		shadowOf(Looper.getMainLooper()).idle();
		for (float scale : new float[] { 2, 4, 1 }) {
			long t = SystemClock.uptimeMillis();
			int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP };
			for (int i = 0; i < 4; i++)
				view.dispatchTouchEvent(MotionEvent.obtain(t + i / 2 * 100, t + i * 50, actions[i], 150, 150, 0));
			// A second of main-looper time lets any posted or animated zoom finish before the
			// scale is read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertEquals(scale, view.getScale(), 0.001);
		}
	}
}
