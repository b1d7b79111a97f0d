/*
 * Shows an image the user can pan and zoom beneath a square clip window centered in the view, then
 * crops that window into a bitmap. The image transform is baseMatrix, built once at first layout
 * so the image covers the window, followed by suppMatrix, which TouchGestureListener and
 * ZoomAnimation change for gestures. After each change, updateMatrix shifts the image so its edges
 * do not cut into the window, then applies the combined matrix.
 */
package com.fendetia.facesdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class ClipImageView extends ImageView implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
	public static final float DEFAULT_MAX_SCALE = 4.0f;
    public static final float DEFAULT_MID_SCALE = 2.0f;
    public static final float DEFAULT_MIN_SCALE = 1.0f;
    
    /**
     * Gap in pixels between each side of the view and the clip square; clipSize is the view width
     * minus twice this, e.g. 1080 - 100 = 980.
     */
    private static final int BORDERDISTANCE = 50;
    private int clipSize;
    /**
     * Set only after a layout that finds a drawable, so baseMatrix is built once and later layouts
     * keep the user's transform.
     */
    private boolean initialized;
    
    /**
     * Zoom limits measured on suppMatrix alone, relative to the base fit; double-tap and pinch
     * read them.
     */
    float minScale = DEFAULT_MIN_SCALE;
    float midScale = DEFAULT_MID_SCALE;
    float maxScale = DEFAULT_MAX_SCALE;
    
    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    final Matrix suppMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];
    
    private TouchGestureListener gestureListener;
    
	public ClipImageView(Context context) {
		this(context, null);
	}

	public ClipImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClipImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setScaleType(ImageView.ScaleType.MATRIX);
		setOnTouchListener(this);
		gestureListener = new TouchGestureListener(this, context);
	}
	
    private void initBaseMatrix() {
        super.setScaleType(ImageView.ScaleType.MATRIX);
        Drawable drawable = getDrawable();
        if (drawable == null)
            return;
        
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();

        clipSize = (int) (viewWidth - 2 * BORDERDISTANCE);
        float scale;
        // Scales the shorter image side up to clipSize when it is smaller. For example, a 400x600
        // image in a 1080-wide view gets clipSize 980 and scale 980 / 400 = 2.45, while a shorter
        // side already at least clipSize keeps scale 1.
        if (drawableWidth <= drawableHeight) {
            if (drawableWidth < clipSize) {
                baseMatrix.reset();
                scale = clipSize / (float) drawableWidth;
                baseMatrix.postScale(scale, scale);
            } else
                scale = 1.0f;
        } else {
            if (drawableHeight < clipSize) {
                baseMatrix.reset();
                scale = clipSize / (float) drawableHeight;
                baseMatrix.postScale(scale, scale);
            } else
                scale = 1.0f;
        }
        // Centers the scaled image; with the example above and a 1920 height, dx = (1080 - 980) /
        // 2 = 50 and dy = (1920 - 1470) / 2 = 225.
        float dx = (viewWidth - drawableWidth * scale) / 2;
        float dy = (viewHeight - drawableHeight * scale) / 2;
        baseMatrix.postTranslate(dx, dy);
        // Clearing suppMatrix here makes the image start at the base fit.
        resetMatrix();
        initialized = true;
    }
	
	final void updateMatrix() {
        constrainToClip();
        setImageMatrix(getDisplayMatrix());
    }
	
	private void constrainToClip() {
        RectF rect = getDisplayRect(getDisplayMatrix());
        if (rect == null)
            return;
        float dx = 0.0F;
        float dy = 0.0F;

        float viewWidth = getWidth();
        float viewHeight = getHeight();

        // The clip square spans (size - clipSize) / 2 to (size + clipSize) / 2 on each axis. Any
        // image edge inside those bounds yields a shift back to the bound, and when both edges on
        // an axis fail, the second check wins.
        if (rect.top > (viewHeight - clipSize) / 2)
            dy = (viewHeight - clipSize) / 2 - rect.top;
        if (rect.bottom < (clipSize + viewHeight) / 2)
            dy = (clipSize + viewHeight) / 2 - rect.bottom;
        
        if (rect.left > (viewWidth - clipSize) / 2)
            dx = (viewWidth - clipSize) / 2 - rect.left;
        if (rect.right < (clipSize + viewWidth) / 2)
            dx = (clipSize + viewWidth) / 2 - rect.right;

        suppMatrix.postTranslate(dx, dy);
    }
	
	private void resetMatrix() {
        if (suppMatrix == null)
            return;
        suppMatrix.reset();
        setImageMatrix(getDisplayMatrix());
    }
	
	private RectF getDisplayRect(Matrix matrix) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            displayRect.set(0.0F, 0.0F, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Maps the drawable's intrinsic bounds into view coordinates; the returned RectF is a
            // shared field that is overwritten on each call.
            matrix.mapRect(displayRect);
            return displayRect;
        } else
            return null;
    }
	
	final void postOnNextFrame(View view, Runnable runnable) {
        // A 16 ms delay is about one frame at 60 fps and paces ZoomAnimation's steps.
        view.postDelayed(runnable, 16L);
    }
	
	/**
	 * Draws the whole view into a temporary bitmap and copies out the centered clipSize square. It
	 * returns null when allocation throws OutOfMemoryError.
	 */
	public Bitmap clip() {
        Bitmap bitmap = null, clipBitmap = null;
        try {
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            draw(canvas);
            clipBitmap = Bitmap.createBitmap(bitmap, (getWidth() - clipSize) / 2, (getHeight() - clipSize) / 2, clipSize, clipSize);
        } catch (OutOfMemoryError e) {
            System.gc();
        } finally {
            if (null != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return clipBitmap;
    }
	
	protected Matrix getDisplayMatrix() {
        // Base first, then suppMatrix appended, so user pans and zooms apply in view space after
        // the base fit; the result is a shared field that is overwritten on each call.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }
	
	/**
	 * Reads only suppMatrix's X scale, so 1.0 means the base fit whatever scale baseMatrix itself
	 * holds.
	 */
	public final float getScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Base matrix setup waits for a global layout, when the view has real width and height.
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

	@Override
	public void onGlobalLayout() {
		if (!initialized)
            initBaseMatrix();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureListener.onTouchEvent(event);
	}
	
}
