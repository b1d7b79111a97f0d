/*
 * Shows and sets the secure e-mail of the account tied to the cached "request_token". Once the
 * views are found, initActions asks the presenter to check the current state. The SecureEMailView
 * methods then switch the screen between the stated address and the input row. Sending checks the
 * typed address locally, shows loading, and passes the address with the same request token to the
 * presenter. On success, loading is hidden and the input is replaced by a confirmation text.
 */
package com.fendetia.facesdk.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.mvpview.SecureEMailView;
import com.fendetia.facesdk.presenter.SecureEMailPresenter;

/**
 * The secure e-mail of the account the cached request token stands for: its state, and the verify
 * mail sent to a typed address.
 */
public class Aty_SecureEmail extends BaseActivity implements SecureEMailView {
	SecureEMailPresenter presenter;
	View loadingView;
	View secureView;
	View inputView;
	TextView stateView;
	EditText emailEdit;

	@Override
	protected int getContentLayoutId() {
		return MResource.getIdByName(this, "layout", "superid_aty_secureemail");
	}

	@Override
	protected void initView() {
		loadingView = findViewById(MResource.getIdByName(this, "id", "emailloading"));
		secureView = findViewById(MResource.getIdByName(this, "id", "ll_secure"));
		inputView = findViewById(MResource.getIdByName(this, "id", "emailinput"));
		stateView = (TextView) findViewById(MResource.getIdByName(this, "id", "emailstate"));
		emailEdit = (EditText) findViewById(MResource.getIdByName(this, "id", "ed_email"));
	}

	@Override
	protected void initData() {
		presenter = new SecureEMailPresenter(this, this);
	}

	@Override
	protected void initActions() {
		// The token is read from the cache again on each request rather than kept in a field.
		presenter.checkSecureEmail(Cache.getCached(this, "request_token"));
	}

	/** The send button: a well-formed address gets the verify mail. */
	public void sendEmail(View button) {
		// Trimmed so spaces typed or pasted around the address do not fail the e-mail check.
		String email = emailEdit.getText().toString().trim();
		if (!SuperIDUtils.isEmail(email)) {
			Toast.makeText(this, MResource.getStringId(this, "superid_tips_secureemailfail"), Toast.LENGTH_SHORT).show();
			return;
		}
		// Loading shows only after the address passes; a rejected address leaves the screen
		// unchanged apart from the toast.
		showLoading("");
		presenter.sendSecureEmail(email, Cache.getCached(this, "request_token"));
	}

	@Override
	public void showLoading(String text) {
		loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoading(boolean animate) {
		loadingView.setVisibility(View.GONE);
	}

	@Override
	public void setLlSercureVisibility(int visibility) {
		secureView.setVisibility(visibility);
	}

	@Override
	public void showHasSetView(String email) {
		// The prefix string and the address are joined directly, so any spacing must be in the
		// string resource.
		stateView.setText(getString(MResource.getStringId(this, "superid_tips_secureemailtextc")) + email);
		inputView.setVisibility(View.GONE);
	}

	@Override
	public void setSecureEMailText(String email) {
		emailEdit.setText(email);
	}

	@Override
	public void showNotSetView() {
		stateView.setText(MResource.getStringId(this, "superid_tips_secureemailtexttips"));
		inputView.setVisibility(View.VISIBLE);
	}

	@Override
	public void sendSecureEmailSuccess(String email) {
		hideLoading(false);
		// The address sits between two resource strings, the "a" text before it and the "b" text
		// after it.
		stateView.setText(getString(MResource.getStringId(this, "superid_tips_secureemailtexta")) + email
				+ getString(MResource.getStringId(this, "superid_tips_secureemailtextb")));
		inputView.setVisibility(View.GONE);
	}
}
