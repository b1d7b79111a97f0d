package com.fendetia.facesdk.aty;

import android.content.DialogInterface;

import com.fendetia.facesdk.SuperID;

/**
 * Retry on the expired-token dialog: a new app token is asked (and cached), then the picture is
 * sent again; a failed token request does nothing.
 */
class NetErrorRetryListener implements DialogInterface.OnClickListener, SuperID.SuccessCallback {
	final Aty_FaceEmotion outer;

	NetErrorRetryListener(Aty_FaceEmotion outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SuperID.requestApptoken(outer, this, null);
	}

	@Override
	public void onSuccess(String appToken) {
		outer.requestAppGetEmotion();
	}
}
