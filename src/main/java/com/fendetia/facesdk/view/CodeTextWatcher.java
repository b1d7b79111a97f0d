package com.fendetia.facesdk.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.fendetia.facesdk.common.MResource;

/**
 * The register button may be used once a code is typed and the phone is known: typed, or given
 * (the phone field is not shown).
 */
class CodeTextWatcher implements TextWatcher {
	final PopRegistView view;

	CodeTextWatcher(PopRegistView view) {
		this.view = view;
	}

	static void updateRegist(PopRegistView view) {
		boolean clickable = view.mCodeTexting.length() > 0
				&& (!view.rbedphoneVisible() || view.mTvREdPhonetexting.length() > 0);
		view.mBtnRegist.setClickable(clickable);
		view.mBtnRegist.setTextColor(view.getResources().getColor(MResource.getIdByName(view.mContext, "color",
				clickable ? "s_color_font_hightlight" : "s_color_font_hightlight_disable")));
		if (view.btnEnableListener != null) {
			view.btnEnableListener.onClickableListener(clickable);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		view.mCodeTexting = s.toString().trim();
		updateRegist(view);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
