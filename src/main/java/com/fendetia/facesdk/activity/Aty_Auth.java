package com.fendetia.facesdk.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.mvpview.AuthView;
import com.fendetia.facesdk.net.AsyncBitmapLoader;
import com.fendetia.facesdk.presenter.AuthPresenter;

import java.io.File;

/**
 * The authorise screen RequestTokenSuccessCallback opens for result 101 with the new user's
 * "name", "avatar" and "phone" ("intent_phonenum"), the service's user info "intent_seruserinfo"
 * and the app's "intent_appuserinfo"; "isjump2securemail" first offers to set a secure e-mail.
 * Confirming asks the access token with the cached request token; the presenter ends the screen
 * (109, or 117 / 106).
 */
public class Aty_Auth extends BaseActivity implements AuthView {
	ExperientialAnalytics mEAnalytics;
	AuthPresenter presenter;
	ImageView avatarView;
	TextView nameView;
	View loadingView;
	Button confirmButton;
	String phone;

	@Override
	protected int getContentLayoutId() {
		return MResource.getIdByName(this, "layout", "superid_aty_auth");
	}

	@Override
	protected void initView() {
		avatarView = (ImageView) findViewById(MResource.getIdByName(this, "id", "authavatar"));
		nameView = (TextView) findViewById(MResource.getIdByName(this, "id", "authname"));
		loadingView = findViewById(MResource.getIdByName(this, "id", "authloading"));
		confirmButton = (Button) findViewById(MResource.getIdByName(this, "id", "btn_auth"));
	}

	@Override
	protected void initData() {
		mEAnalytics = ExperientialAnalytics.getAnalyticsInstance(getApplicationContext());
		presenter = new AuthPresenter(this, this);
		phone = getIntent().getStringExtra("phone");
		// the signed-up phone is the user's, cached with the login
		UserInfo.getInstance().mAppPhone = getIntent().getStringExtra("intent_phonenum");
		nameView.setText(getIntent().getStringExtra("name"));
		// the face kept as the avatar under the phone's name, or the avatar's address
		String avatar = getIntent().getStringExtra("avatar");
		if (!TextUtils.isEmpty(avatar) || avatarFile().exists()) {
			new AsyncBitmapLoader().loadBitmap(this, phone, avatarView, avatar, new AuthAvatarLoadCallback(this));
		}
	}

	@Override
	protected void initActions() {
		if (getIntent().getBooleanExtra("isjump2securemail", false)) {
			AlertDialogUtil.showMessageDialog(this, MResource.getStringId(this, "superid_tips_secureemailwarn"),
					MResource.getStringId(this, "superid_action_set"), MResource.getStringId(this, "superid_action_cancel"),
					new AuthSecureEmailClickListener(this), new AuthCancelClickListener(this));
		}
	}

	File avatarFile() {
		return new File(SDKConfig.TEMP_PATH + phone + ".JPEG");
	}

	/** The confirm button. */
	public void authorize(View button) {
		String appInfo = getIntent().getStringExtra("intent_appuserinfo");
		presenter.accessToken(getIntent().getStringExtra("intent_seruserinfo"), avatarFile().exists() ? avatarFile() : null,
				appInfo == null ? "" : appInfo, Cache.getCached(this, "request_token"));
	}

	@Override
	public void showLoading(String text) {
		loadingView.setVisibility(View.VISIBLE);
		confirmButton.setEnabled(false);
	}

	@Override
	public void hideLoading(boolean animate) {
		loadingView.setVisibility(View.GONE);
		confirmButton.setEnabled(true);
	}
}
