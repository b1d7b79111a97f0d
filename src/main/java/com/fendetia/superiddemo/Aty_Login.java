/*
 * Entry screen that starts face login through SuperID.faceLogin. On result code 101 or 109 it
 * passes "loginsuccess" or "signsuccess" with the channel from appInfo to a call, then opens
 * Aty_UserCenter with from=login and finishes. onCreate must fill appInfo before any result
 * arrives, because onActivityResult reads the channel from it.
 */
package com.fendetia.superiddemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.SuperIDUtils;

import java.util.HashMap;

public class Aty_Login extends Activity {

	HashMap<String, String> appInfo;
	public String getVersionText() {
		String versionText = "";
		try {
			// Prefixes the package's versionName with "V"; any lookup failure leaves the text
			// empty.
			versionText = "V"+ getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionText;
	}

	public void btn_superidlogin(View v) {
		SuperID.faceLogin(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, not requestCode: 101 and 109 differ only in the event name
		// passed, and any other code keeps this screen open.
		switch (resultCode) {
		case 101:
			com.umeng.a.b_2.a(this, "loginsuccess", appInfo.get("UMENG_CHANNEL"));
			Intent intent = new Intent(Aty_Login.this,Aty_UserCenter.class);
			intent.putExtra("from", "login");
			startActivity(intent);
			finish();
			break;
		case 109:
			com.umeng.a.b_2.a(this, "signsuccess", appInfo.get("UMENG_CHANNEL"));
			Intent signIntent = new Intent(Aty_Login.this,Aty_UserCenter.class);
			signIntent.putExtra("from", "login");
			startActivity(signIntent);
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		com.umeng.update.c_2.a(this);
		com.umeng.update.c_2.a(false);
		// 渠道
		appInfo = SuperIDUtils.getappinfo(this, "UMENG_CHANNEL");

		TextView versionView = (TextView) findViewById(R.id.versiontext);
		versionView.setText(getVersionText()+" @20160714");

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
