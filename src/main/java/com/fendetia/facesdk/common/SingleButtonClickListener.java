/*
 * Turns the click of a dialog's single button into AlertDialogUtil's OK callback; with a null
 * listener the click calls nothing.
 */
package com.fendetia.facesdk.common;

import android.content.DialogInterface;

class SingleButtonClickListener implements DialogInterface.OnClickListener {
	final AlertDialogUtil.OnClickOKListener listener;

	SingleButtonClickListener(AlertDialogUtil.OnClickOKListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (listener != null)
			listener.onClickOK();
	}
}
