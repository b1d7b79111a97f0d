/*
 * Turns touches on a ClipImageView into double-tap zoom steps, pinch zoom and drags. Each of these
 * post-multiplies the view's suppMatrix and calls updateMatrix so the image stays over the clip
 * window. Each event goes first to a GestureDetector, then to a ScaleGestureDetector, then to drag
 * tracking on the average of all pointer positions. The focus, pointer-count and dragging fields
 * carry drag state between events and reset whenever the number of fingers changes.
 */
package com.fendetia.facesdk.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

class TouchGestureListener extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
	private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private VelocityTracker velocityTracker;
    private boolean isDragging;
    private float lastFocusX;
    private float lastFocusY;
    private final float touchSlop;
    /**
     * Compared with the int pointer count; set to 0 on UP or CANCEL so the next DOWN restarts from
     * a fresh focus.
     */
    private float lastPointerCount;
    
    final ClipImageView view;

    public TouchGestureListener(ClipImageView view, Context context) {
    	this.view = view;
        scaleDetector = new ScaleGestureDetector(context, this);
        gestureDetector = new GestureDetector(context, this);
        gestureDetector.setOnDoubleTapListener(this);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
	public boolean onDoubleTap(MotionEvent event) {
    	
        try {
            float scale = view.getScale();
            float x = view.getWidth() / 2;
            float y = view.getHeight() / 2;
            // Cycles the zoom about the view center: below midScale it goes to midScale, from
            // midScale up to below maxScale it goes to maxScale, and otherwise it returns to
            // minScale, e.g. 1.0 -> 2.0 -> 4.0 -> 1.0.
            if (scale < view.midScale)
                view.post(new ZoomAnimation(view, scale, view.midScale, x, y));
            else if (scale >= view.midScale && scale < view.maxScale)
                view.post(new ZoomAnimation(view, scale, view.maxScale, x, y));
            else
                view.post(new ZoomAnimation(view, scale, view.minScale, x, y));
        } catch (Exception e) {
            // Ignored
        }
        
        return true;
    }

    @Override
	public boolean onScale(ScaleGestureDetector detector) {
        float scale = view.getScale();
        float scaleFactor = detector.getScaleFactor();
        // Zooms in only below maxScale and out only above minScale, then clamps the factor so the
        // result lands on the limit; e.g. scale 3.8 with factor 1.1 becomes 4.0 / 3.8 ≈ 1.053.
        // Zoom centers on the view, not the fingers.
        if (view.getDrawable() != null && (scale < view.maxScale && scaleFactor > 1.0f || scale > view.minScale && scaleFactor < 1.0f)) {
            if (scaleFactor * scale < view.minScale)
                scaleFactor = view.minScale / scale;
            if (scaleFactor * scale > view.maxScale)
                scaleFactor = view.maxScale / scale;
            view.suppMatrix.postScale(scaleFactor, scaleFactor, view.getWidth() / 2, view.getHeight() / 2);
            view.updateMatrix();
        }
        return true;
    }

    @Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {}

    public boolean onTouchEvent(MotionEvent event) {
        // When the GestureDetector consumes an event, such as a double tap, the scale detector and
        // drag logic never see it.
        if(gestureDetector.onTouchEvent(event)) {
        	return true;
        }
        scaleDetector.onTouchEvent(event);

        // Get the center x y of all the pointers
        float x = 0.0f;
        float y = 0.0f;
        final int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        // Every MotionEvent has at least one pointer, so this division always has a nonzero
        // divisor.
        x = x / pointerCount;
        y = y / pointerCount;

        // If the pointer count has changed
        // cancel the drag
        if (pointerCount != lastPointerCount) {
            isDragging = false;
            if (velocityTracker != null) {
            	velocityTracker.clear();
            }
            lastFocusX = x;
            lastFocusY = y;
        }
        lastPointerCount = pointerCount;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (velocityTracker == null) {
                	velocityTracker = VelocityTracker.obtain();
                } else {
                	velocityTracker.clear();
                }
                velocityTracker.addMovement(event);

                lastFocusX = x;
                lastFocusY = y;
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE: 
                final float dx = x - lastFocusX, dy = y - lastFocusY;
                if (!isDragging) {
                    // A drag starts only once the focus has moved at least touchSlop from its last
                    // reset, so small jitter during a tap does not pan.
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }
                if (isDragging) {
                    if (view.getDrawable() != null) {
                    	// The focus delta is applied as a plain translation, and updateMatrix then
                    	// pulls the image back if an edge enters the clip window.
                    	view.suppMatrix.postTranslate(dx, dy);
                    	view.updateMatrix();
                    }

                    lastFocusX = x;
                    lastFocusY = y;

                    if (velocityTracker != null) {
                    	velocityTracker.addMovement(event);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                lastPointerCount = 0;
                if (velocityTracker != null) {
                	velocityTracker.recycle();
                	velocityTracker = null;
                }
                break;
        }
        return true;
    }
}
