/*
 * Shows one authorised app's icon, name and formatted authorisation time, all taken from intent
 * extras, and offers to revoke that authorisation after a non-cancelable confirmation dialog.
 * onCreate stores the activity as context before reading extras and binding views. unbindApp reads
 * the cached app and access tokens and builds an AppDeleteRequest for appId. The success and
 * failure callbacks of that request both receive this activity.
 */
package com.fendetia.superiddemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.superiddemo.request.AppDeleteRequest;
import com.fendetia.superiddemo.time.BirthDayCalculator;
import com.loopj.android.image.SmartImageView;

public class Aty_AppInfo extends Activity {
	Context context;
	private String appName;
	private String appIcon;
	private String appId;
	private String authTime;
	/**
	 * Index passed by the caller under "position"; Bundle.getInt returns 0 when the key is absent.
	 */
	int position;

	private void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		appName = extras.getString("appname");
		appIcon = extras.getString("appicon");
		appId = extras.getString("appid");
		authTime = extras.getString("authtime");
		position = extras.getInt("position");
	}

	private void bindViews() {
		SmartImageView iv_appicon = (SmartImageView) findViewById(R.id.iv_appicon);
		TextView tv_appname = (TextView) findViewById(R.id.tv_appname);
		TextView tv_authtime = (TextView) findViewById(R.id.tv_authtime);
		iv_appicon.setImageUrl(appIcon);
		tv_appname.setText(appName);
		// authTime is passed to BirthDayCalculator.formatTime as is, before the fixed label text
		// is prepended.
		tv_authtime.setText("授权时间：" + BirthDayCalculator.formatTime(authTime));
	}

	/**
	 * Needs context, which is set in onCreate; tokens come from Cache under the keys "app_token"
	 * and "access_token".
	 */
	final void unbindApp() {
		String appToken = Cache.getCached(context, "app_token");
		String accessToken = Cache.getCached(context, "access_token");
		new AppDeleteRequest(context, appToken, accessToken, appId,
				new AppInfoResultCallback(this), new UnbindFailCallback(this));
	}

	public void btn_back(View v) {
		this.finish();
	}

	public void btn_unbundle(View v) {
		// setCancelable(false) means the dialog closes only through one of its two buttons, each
		// handled by a listener that is given this activity.
		new AlertDialog.Builder(this)
				.setMessage("是否确定解除授权").setCancelable(false)
				.setPositiveButton("确定", new AppInfoConfirmListener(this))
				.setNegativeButton("返回", new AppInfoDismissListener(this))
				.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_appinfo);
		context = this;
		readIntentExtras();
		bindViews();
	}

	public void onPause() {
		super.onPause();
		com.umeng.a.b_2.a(this);
	}

	public void onResume() {
		super.onResume();
		com.umeng.a.b_2.b(this);
	}

}
