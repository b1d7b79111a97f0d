/*
 * Turns a dialog button click into AlertDialogUtil's cancel callback; with a null listener the
 * click calls nothing.
 */
package com.fendetia.facesdk.common;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final AlertDialogUtil.OnClickCancelListener listener;

	CancelClickListener(AlertDialogUtil.OnClickCancelListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (listener != null)
			listener.onClickCancel();
	}
}
