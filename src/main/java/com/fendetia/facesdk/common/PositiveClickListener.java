/*
 * Turns a dialog's positive button click into AlertDialogUtil's OK callback; with a null listener
 * the click calls nothing.
 */
package com.fendetia.facesdk.common;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {
	final AlertDialogUtil.OnClickOKListener listener;

	PositiveClickListener(AlertDialogUtil.OnClickOKListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (listener != null)
			listener.onClickOK();
	}
}
