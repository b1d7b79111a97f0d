package com.fendetia.facesdk.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Done on the code keyboard registers, when the register button may be used.
 */
class CodeEditorActionListener implements TextView.OnEditorActionListener {
	final PopRegistView view;

	CodeEditorActionListener(PopRegistView view) {
		this.view = view;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE && view.mBtnRegist.isClickable()) {
			return view.mBtnRegist.performClick();
		}
		return false;
	}
}
