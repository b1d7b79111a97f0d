/*
 * Handles the OK button of an AlertDialogUtil dialog for Aty_Auth by recording analytics event
 * "313", then opening Aty_SecureEmail with the extra "type" set to "notsetemail".
 */
package com.fendetia.facesdk.activity;

import android.content.Intent;

import com.fendetia.facesdk.common.AlertDialogUtil;

class AuthSecureEmailClickListener implements AlertDialogUtil.OnClickOKListener {
	final Aty_Auth auth;

	AuthSecureEmailClickListener(Aty_Auth aty_Auth) {
		auth = aty_Auth;
	}

	@Override
	public void onClickOK() {
		auth.mEAnalytics.addEvent("313");
		Intent intent = new Intent(auth, Aty_SecureEmail.class);
		intent.putExtra("type", "notsetemail");
		auth.startActivity(intent);
	}
}
