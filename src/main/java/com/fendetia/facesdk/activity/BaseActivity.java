package com.fendetia.facesdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

/**
 * 页面模板：设置布局，再依次 initView、initData、initActions。
 */
public abstract class BaseActivity extends Activity {
	protected Context mContext;
	/** Holds the screen in portrait; a screen that turns with the device clears it in initData. */
	protected boolean isSet = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(getContentLayoutId());
		initView();
		initData();
		initActions();
		if (isSet)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	protected abstract int getContentLayoutId();

	protected abstract void initView();

	protected abstract void initData();

	protected abstract void initActions();
}
