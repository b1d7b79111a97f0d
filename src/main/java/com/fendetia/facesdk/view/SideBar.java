/*
 * Draws the letters in equal rows and maps the Y of each touch to a row. chosen carries the
 * highlighted row from the touch handler to onDraw, with -1 meaning none.
 */
package com.fendetia.facesdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letters A to Z down the side of a list; touching one tells the listener.
 */
public class SideBar extends View {
	static final String[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".split("");
	OnTouchingLetterChangedListener listener;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	int chosen = -1;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// With 26 letters on a 520-pixel view, each row is 20 px and the text 16 px; row 0's
		// baseline sits at y 16 and row 1's at y 36.
		float rowHeight = (float) getHeight() / LETTERS.length;
		paint.setTextSize(rowHeight * 0.8f);
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == chosen ? Color.BLUE : Color.DKGRAY);
			canvas.drawText(LETTERS[i], getWidth() / 2f, rowHeight * (i + 0.8f), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// On that view, y 250 gives 250 / 520 * 26 = 12.5, truncated to row 12, "M".
		int i = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
		} else if (i != chosen && i >= 0 && i < LETTERS.length) {
			chosen = i;
			if (listener != null)
				listener.onTouchingLetterChanged(LETTERS[i]);
		}
		invalidate();
		// Returning true keeps the rest of the gesture's move events coming here.
		return true;
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String letter);
	}
}
