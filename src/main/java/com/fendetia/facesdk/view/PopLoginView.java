package com.fendetia.facesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;

/**
 * The login view under the camera: the phone to log in with and the start button. Without a
 * phone, the user who logged in here last (token) logs in.
 */
public class PopLoginView extends LinearLayout {
	EditText phoneEdit;
	Button startButton;
	/** The access token the last login on this device left; "" when none. */
	public String token = "";

	public PopLoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		phoneEdit = (EditText) findViewById(MResource.getIdByName(getContext(), "id", "ed_phone"));
		startButton = (Button) findViewById(MResource.getIdByName(getContext(), "id", "btn_startscan"));
	}

	public void wigetEnable() {
		phoneEdit.setEnabled(true);
		startButton.setEnabled(true);
	}

	public void wigetUnable() {
		phoneEdit.setEnabled(false);
		startButton.setEnabled(false);
	}

	/** The typed phone in the service's form, "86-13800000000" for "13800000000"; "" when none. */
	public String getPhone() {
		String phone = phoneEdit.getText().toString().trim();
		return phone.length() == 0 || phone.contains("-") ? phone : SuperIDUtils.subStringPhone("+86", phone);
	}

	public void setPhone(String phone) {
		phoneEdit.setText(phone);
	}

	/** Drops the remembered user: the next scan waits for a typed phone. */
	public void changeUser() {
		token = "";
		phoneEdit.setText("");
		wigetEnable();
		phoneEdit.requestFocus();
	}
}
