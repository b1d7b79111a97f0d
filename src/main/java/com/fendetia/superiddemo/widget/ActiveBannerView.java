/*
 * Builds the banner in code: a title that takes all the width the close button leaves, then the
 * button.
 */
package com.fendetia.superiddemo.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 活动横幅: a title and a close button, which hides the banner (HideViewClickListener).
 */
public class ActiveBannerView extends LinearLayout {
	View view;
	private TextView titleView;

	public ActiveBannerView(Context context) {
		super(context);
		view = this;
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(Color.rgb(255, 167, 38));
		titleView = new TextView(context);
		titleView.setTextColor(Color.BLACK);
		// The padding is in raw pixels, not scaled by screen density.
		titleView.setPadding(24, 24, 24, 24);
		// Width 0 with weight 1 gives the title all the width left after the button, so a long
		// title wraps instead of pushing the button off.
		addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button close = new Button(context);
		close.setText("关闭");
		close.setOnClickListener(new HideViewClickListener(this));
		addView(close);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}
}
