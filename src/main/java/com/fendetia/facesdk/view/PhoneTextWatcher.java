/*
 * Each edit stores the trimmed phone in view.mTvREdPhonetexting, which updateRegist reads, so the
 * phone must be saved before that call at the end.
 */
package com.fendetia.facesdk.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.fendetia.facesdk.common.MResource;

/**
 * A typed phone enables the code button; the register button follows CodeTextWatcher's rule.
 */
class PhoneTextWatcher implements TextWatcher {
	final PopRegistView view;

	PhoneTextWatcher(PopRegistView view) {
		this.view = view;
	}

	@Override
	public void afterTextChanged(Editable s) {
		view.mTvREdPhonetexting = s.toString().trim();
		// Spaces alone count as no phone, because the text is trimmed before its length is
		// checked.
		boolean hasPhone = view.mTvREdPhonetexting.length() > 0;
		view.mBtnIdentifyCode.setEnabled(hasPhone);
		view.mBtnIdentifyCode.setBackgroundResource(MResource.getIdByName(view.mContext, "drawable",
				hasPhone ? "superid_button_faceselector" : "superid_common_confirm_btn_normal_disable"));
		CodeTextWatcher.updateRegist(view);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
