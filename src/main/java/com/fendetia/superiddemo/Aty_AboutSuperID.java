/*
 * Shows only its layout; btn_back takes the clicked View, as a layout click handler does, and
 * finishes the screen, returning to the one below.
 */
package com.fendetia.superiddemo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * 关于SuperID: opened by the user centre's about button.
 */
public class Aty_AboutSuperID extends Activity {

	public void btn_back(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_aboutsuperid);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.a.b_2.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.a.b_2.b(this);
	}
}
