/*
 * Checks a runtime permission together with WRITE_EXTERNAL_STORAGE for an Activity.
 * checkPermission returns true when the device or the app targets below API 23, or when both are
 * held. Otherwise it asks under request code 100 and returns false. The activity must pass its
 * result to onRequestPermissionsResult here to learn the outcome.
 */
package com.fendetia.facesdk.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionChecker {
	/**
	 * Makes showDialog show its dialog at most once for each PermissionChecker.
	 */
	boolean permissionDialogShown;
	private final int requestCode = 100;

	Activity activity;

	public PermissionChecker(Activity activity) {
		this.activity = activity;
	}

	private void requestPermission(String permission) {
		// When a rationale is due, only the exit-or-settings dialog is shown; in every other case
		// the permission and WRITE_EXTERNAL_STORAGE are requested together under code 100.
		if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
				permission)) {
			showDialog();
		} else if (ContextCompat.checkSelfPermission(activity,
				"android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
				&& !ActivityCompat
						.shouldShowRequestPermissionRationale(activity,
								"android.permission.WRITE_EXTERNAL_STORAGE")) {
			ActivityCompat.requestPermissions(activity,
					new String[] { permission,
							"android.permission.WRITE_EXTERNAL_STORAGE" },
					requestCode);
		} else {
			ActivityCompat.requestPermissions(activity,
					new String[] { permission,
							"android.permission.WRITE_EXTERNAL_STORAGE" },
					requestCode);
		}
	}

	@TargetApi(23)
	public boolean checkPermission(String permission) {
		boolean isFlag = true;
		// 6.0才用动态权限
		if (Build.VERSION.SDK_INT >= 23
				&& activity.getApplicationContext().getApplicationInfo().targetSdkVersion >= 23) {
			try {
				if (ContextCompat.checkSelfPermission(activity,
						permission) != PackageManager.PERMISSION_GRANTED) {
					requestPermission(permission);
					return false;
				} else if (ContextCompat.checkSelfPermission(
						activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
					requestPermission("android.permission.WRITE_EXTERNAL_STORAGE");
					return false;
				}
			} catch (NoSuchMethodError e) {
				e.printStackTrace();
				isFlag = true;
			}

		} else {
			return isFlag;
		}
		return isFlag;

	}

	public boolean onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		boolean isGranted = false;
		switch (requestCode) {
		case 100:
			// Only the first result decides, which is the first permission in the request; another
			// request code or an empty grantResults array gives false.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				isGranted = true;
			}
			break;
		}
		return isGranted;
	}

	public void showDialog() {
		if (permissionDialogShown) {
			return;
		}
		permissionDialogShown = true;
		new android.app.AlertDialog.Builder(activity)
				.setMessage(
						MResource.getStringId(
								activity,
								"superid_tips_cameraerrortips"))
				.setCancelable(false)
				.setNegativeButton(
						MResource.getStringId(activity,
								"superid_action_exit"),
						new ExitClickListener(
								this))
				.setPositiveButton(
						MResource.getStringId(activity,
								"superid_action_set"),
						new SettingsClickListener(
								this)).show();
	}
}
