/*
 * The button of PermissionChecker's dialog: it starts the system details page for this app and
 * then finishes the checker's activity.
 */
package com.fendetia.facesdk.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the app's settings page, where the permission can be granted.
 */
class SettingsClickListener implements DialogInterface.OnClickListener {
	final PermissionChecker checker;

	SettingsClickListener(PermissionChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The package: uri built from the app's own package name selects which app's details page
		// opens.
		checker.activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", checker.activity.getPackageName(), null)));
		checker.activity.finish();
	}
}
