package com.fendetia.facesdk.common;

import android.content.DialogInterface;

/**
 * Without the camera the face screen can't work: leaves it.
 */
class ExitClickListener implements DialogInterface.OnClickListener {
	final PermissionChecker checker;

	ExitClickListener(PermissionChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		checker.activity.finish();
	}
}
