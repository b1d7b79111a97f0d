/*
 * Handles the cancel button of an AlertDialogUtil dialog for Aty_Auth by recording analytics event
 * "314" through its mEAnalytics.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.AlertDialogUtil;

class AuthCancelClickListener implements AlertDialogUtil.OnClickCancelListener {
  final Aty_Auth auth;

	AuthCancelClickListener(Aty_Auth aty_Auth) {
		auth = aty_Auth;
	}

	@Override
	public void onClickCancel() {
    auth.mEAnalytics.addEvent("314");
	}
}
