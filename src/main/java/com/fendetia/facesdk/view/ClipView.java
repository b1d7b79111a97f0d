/*
 * Draws a crop guide over whatever lies beneath: four translucent bands cover everything around a
 * square, then a 2-pixel white outline marks it, reusing one Paint whose style and colour are
 * reset for each pass.
 */
package com.fendetia.facesdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 裁剪框：边长为高度的 3/5 的正方形，顶边在高度的 1/5 处，水平居中；框外蒙一层半透明黑色。
 */
public class ClipView extends View {
	private final Paint paint = new Paint();

	public ClipView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth(), height = getHeight();
		// For a 1000x600 view, side is 360, top 120 and left 320, so the square spans x 320 to 680
		// and y 120 to 480.
		int side = height * 3 / 5, left = (width - side) / 2, top = height / 5;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xaa000000);
		canvas.drawRect(0, 0, width, top, paint);
		canvas.drawRect(0, top + side, width, height, paint);
		canvas.drawRect(0, top, left, top + side, paint);
		canvas.drawRect(left + side, top, width, top + side, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setColor(Color.WHITE);
		canvas.drawRect(left, top, left + side, top + side, paint);
	}
}
