package com.fendetia.facesdk.common;

/**
 * Told by the register popup when its buttons may be used.
 */
public interface BtnEnableListener {
	void onClickableListener(boolean clickable);

	void setEnable(boolean enable);
}
