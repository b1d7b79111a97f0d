/*
 * Edit screen for the user's name, gender, birthday and avatar, loaded from intent extras and
 * cached values. Birthday edits go to Aty_BirthDay under request 139. Picked or captured photos
 * (requests 0 and 1) go on to Aty_ClipPicture, which writes the new avatar back through the static
 * instance and sets avatarChanged. btnSave compares the current values with the opening extras and
 * then either finishes, uploads with the renamed avatar file, or uploads the text fields only
 * through AvatarUploadRequest, whose callbacks receive this activity. The back button and the back
 * key both ask before discarding.
 */
package com.fendetia.superiddemo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import cn.sharesdk.framework.Platform;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.AsyncBitmapLoader;
import com.fendetia.superiddemo.request.AvatarUploadRequest;
import com.fendetia.superiddemo.time.BirthDayCalculator;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

/** 个人信息编辑页 */
public class Aty_EditUserinfo extends Activity {
	/**
	 * Set in onCreate so Aty_ClipPicture can reach avatarView and avatarChanged; it holds the most
	 * recently created editor.
	 */
	static Aty_EditUserinfo instance = null;
	Context context;
	Platform weiboPlatform, wechatPlatform;
	public ImageView avatarView, dialogIconView;
	File avatarFile, pendingAvatar;
	ContentResolver contentResolver;
	AsyncBitmapLoader bitmapLoader;
	private TextView titleView;
	private TextView phoneView;
	private TextView loadingTitleView;
	TextView genderView;
	private TextView constellationView, ageView;
	EditText nameEdit;
	private Button saveButton;
	String name;
	private String avatarUrl;
	private String phone, age;
	String gender, birthday;
	ViewSwitcher viewSwitcher;
	ProgressBar progressBar;
	Uri photoUri = null;
	/**
	 * Set by Aty_ClipPicture after a crop is saved; btnSave sends the new file only when this is
	 * true.
	 */
	public boolean avatarChanged = false;
	boolean birthdayChanged = false, genderChanged = false;

	String placeholder = "", weiboJson;

	/**
	 * Builds single-quoted key:value pairs and cuts the text at the last comma, e.g. {a=1} becomes
	 * {'a':'1'}. Pair order follows the HashMap's iteration, and the map needs at least one entry
	 * for lastIndexOf to find a comma.
	 */
	public static String mapToJson(HashMap map) {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		Set<String> keys = map.keySet();
		for (String key : keys) {
			sb.append("'" + key + "'" + ":");
			sb.append("'" + map.get(key) + "'" + ",");
		}
		String bs = sb.toString();
		return bs.substring(0, bs.lastIndexOf(",")) + "}";
	}

	// ##########################################################################

	@SuppressLint("HandlerLeak")
	Handler handler = new UserInfoUpdateHandler(this);

	// ##########################################################################

	// =================================
	// 加载信息
	// =================================

	private void loadArguments() {
		// The "name" extra must be present, unlike the others, which fall back to the empty
		// string; phone comes from the cache instead.
		name = getIntent().getExtras().getString("name").trim();
		avatarUrl = getIntent().getExtras().getString("avatar", "");
		age = getIntent().getExtras().getString("age", "");
		phone = Cache.getCached(this, "phone");
		gender = getIntent().getExtras().getString("gender", "");
		birthday = getIntent().getExtras().getString("birthday", "");
		// Any non-empty value other than "male" shows 女; an empty value leaves the view as laid
		// out.
		if (!gender.equals("")) {
			if (gender.equals("male"))
				genderView.setText("男");
			else
				genderView.setText("女");
		}
		refreshBirthday();
	}

	void uploadAvatar(File avatar) {
		// pendingAvatar is null when only the text fields change.
		pendingAvatar = avatar;
		showLoading("");
		// Name, gender and birthday are sent on every save, changed or not, along with the cached
		// app and access tokens.
		String info = SuperID.formatInfo(this, "name", name, "gender", gender,
				"birthday", birthday);
		new AvatarUploadRequest(context, Cache.getCached(this,
				"app_token"), Cache.getCached(this,
				"access_token"), info, avatar,
				new EditUserinfoSaveCallback(this), new NetErrorDialogCallback(this));
	}

	private void refreshBirthday() {
		int year, month, day;
		// An entered birthday wins over the age extra: age and constellation are both recomputed
		// from it.
		if (!birthday.equals("")) {
			year = BirthDayCalculator.parseDate(birthday)[0];
			month = BirthDayCalculator.parseDate(birthday)[1];
			day = BirthDayCalculator.parseDate(birthday)[2];
			ageView.setText(String.valueOf(BirthDayCalculator.calculateAge(
					year, month, day)));
			constellationView.setText(BirthDayCalculator.getConstellation(
					month, day));
		} else {
			ageView.setText(age);
			constellationView.setText("未填写");
		}

	}

	private void showDiscardDialog() {
		// setCancelable(false) means the dialog only closes through one of its two buttons.
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage("是否放弃对信息的修改")
				.setCancelable(false)
				.setPositiveButton("继续编辑",
						new EditUserinfoCancelListener(this))
				.setNegativeButton("放弃", new EditUserinfoFinishListener(this))
				.show();
	}

	// ========================================================================

	protected void showLoading(String title) {
		// An empty title hides the title line, so only the spinner shows.
		if (title.equals("")) {
			loadingTitleView.setVisibility(View.GONE);
		} else {
			loadingTitleView.setVisibility(View.VISIBLE);
			loadingTitleView.setText(title);
		}
		progressBar.setVisibility(View.VISIBLE);
		viewSwitcher.setVisibility(View.VISIBLE);
	}

	protected void setLoading(final boolean flipBack) {
		// Switches back 800ms later on a Handler bound to the calling thread's looper, with
		// flipBack passed on to EditUserinfoViewSwitcher.
		new Handler().postDelayed(new EditUserinfoViewSwitcher(this, flipBack), 800);
	}

	// ========================================================================

	// ================================================================
	// 头像选择后的操作
	// ================================================================

	// =====================
	// 系统回调
	// =====================

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored for every request, leaving the current values as they
		// were.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
			{
				// 跳转到裁剪页
				String picPath;
				// Request 0 reads photoUri, which must be set before that request is launched; the
				// result data is not used.
				picPath = SuperIDUtils.getRealPath(this, photoUri);
				Aty_ClipPicture.start(this, picPath, phone);
			}
				break;
			case 1:
			{
				String picPath;
				// Request 1 takes the picked content Uri from data and resolves it to a file path
				// for cropping.
				picPath = SuperIDUtils.getRealPath(this, data.getData());
				Aty_ClipPicture.start(this, picPath, phone);
			}
				break;
			case 139:
				String tempBirthday = data.getExtras().getString("birthday");
				// An empty or unchanged date keeps the birthday; it still counts as changed when it
				// differs from the one the screen opened with.
				if (!tempBirthday.equals(birthday) && !tempBirthday.equals("")) {
					birthday = data.getExtras().getString("birthday");
					birthdayChanged = true;
				} else {
					// Example: a screen opened without a birthday that gets an empty result keeps
					// birthdayChanged false.
					birthdayChanged = !birthday.equals(getIntent().getExtras().getString("birthday", ""));
				}
				refreshBirthday();
				break;
			}
		}
	}

	// =====================
	// 操作事件
	// =====================

	/** 选择头像来源 */
	public void btnAvatar(View v) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		final CharSequence[] array = {"使用微信头像", "使用微博头像",getText(MResource.getIdByName(getApplication(), "string", "superid_action_takefromalbum")),
				getText(MResource.getIdByName(getApplication(), "string", "superid_action_takepic")), getText(MResource.getIdByName(getApplication(), "string", "superid_action_cancel")) };
		// AvatarSourceListener receives the tapped index into these five items.
		dialog.setItems(array, new AvatarSourceListener(this));
		dialog.show();
	}

	public void btnBack(View v) {
		showDiscardDialog();
	}

	public void btnBirth(View v) {
		Intent intent = new Intent(this, Aty_BirthDay.class);
		intent.putExtra("birthday", birthday);
		intent.putExtra("age", age);
		// The picker's result arrives in onActivityResult under the same code, 139.
		startActivityForResult(intent, 139);
	}

	public void btnHideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
		//隐藏键盘  
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);  
	}
	
	public void btnPhone(View v) {
		nameEdit.setFocusable(true);
		nameEdit.requestFocus();
	}

	public void btnSave(View v) {
		nameEdit.setFocusable(false);
		// A blank name field keeps the previous name.
		if (!nameEdit.getText().toString().trim().equals(""))
			name = nameEdit.getText().toString().trim();
		// Saving needs the phone-named avatar file on disk; without it only a toast appears.
		if (avatarFile != null && avatarFile.exists()) {		// 头像不能为空
			// The name is compared with the opening extra after trimming, so only a real change
			// counts.
			if (avatarChanged == false && name.equals(getIntent().getExtras().getString("name").trim()) && birthdayChanged == false && genderChanged == false) {
				finish();           // 当个人信息没有变化时，直接返回
			} else if (avatarChanged) {
				if (avatarFile.exists())
					avatarFile.delete(); // 删除avatarFile中的头像，用temp文件以便后续保存
				// The crop saved by Aty_ClipPicture is expected as tempavatar.JPEG; it is renamed
				// to the phone-named file, and that file is uploaded.
				avatarFile = new File(SDKConfig.TEMP_PATH + "tempavatar.JPEG");
				avatarFile.renameTo(new File(SDKConfig.TEMP_PATH + phone + ".JPEG"));
				avatarFile = new File(SDKConfig.TEMP_PATH + phone + ".JPEG");
				uploadAvatar(avatarFile);
			} else {
				uploadAvatar(null);	// 未改变avatar图片的情况下，不需要增加file
			}
		} else {
			Toast.makeText(this, MResource.getIdByName(getApplication(), "string", "superid_tips_avatarnull"), Toast.LENGTH_SHORT).show();
		}
	}

	/** 修改性别 */
	public void btnSex(View v) {
		// GenderSelectListener receives the index of the tapped choice.
		new AlertDialog.Builder(this).setItems(new CharSequence[] { "男", "女" },
				new GenderSelectListener(this)).show();
	}

	public void btn_nameedclear(View v) {
		nameEdit.setText("");
		nameEdit.requestFocus();
		nameEdit.setFocusable(true);
		SuperIDUtils.showKeyBoard(true, nameEdit, this);
	}

	// ============================系统与VIEW事件===============================

	@Override
	public void onBackPressed() {
		showDiscardDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(getApplication(), "layout", "aty_edituserinfo"));
		context = this;
		// Must be set before Aty_ClipPicture can be opened, since that screen writes through
		// instance.
		instance = this;
		titleView = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "bar_title"));
		saveButton = (Button) findViewById(R.id.btn_save);
		saveButton.setVisibility(View.VISIBLE);
		phoneView = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "tv_phone"));
		nameEdit = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "ed_name"));
		avatarView = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "avatar"));
		dialogIconView = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "dialog_icon"));
		viewSwitcher = (ViewSwitcher) findViewById(MResource.getIdByName(getApplication(), "id", "logindialog_view_switcher"));
		loadingTitleView = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "loadingtitle"));
		progressBar = (ProgressBar) findViewById(MResource.getIdByName(getApplication(), "id", "progress"));
		// =============

		genderView = (TextView) findViewById(R.id.gender);
		ageView = (TextView) findViewById(R.id.age);
		constellationView = (TextView) findViewById(R.id.constellation);
		titleView.setText("个人信息");

		// Runs after every view lookup because it writes into genderView, ageView and
		// constellationView.
		loadArguments();
		// ======载入昵称======
		nameEdit.setText(name);
		// Places the cursor after the loaded name.
		nameEdit.setSelection(name.length());
		nameEdit.addTextChangedListener(new NameLengthWatcher(this));
		// ======手机号赋值======
		phoneView.setText("+" + SuperIDUtils.resolveStringPhone(phone)[0]
				+ SuperIDUtils.resolveStringPhone(phone)[1]);

		// ======初始化头像======
		avatarFile = new File(SDKConfig.TEMP_PATH + "/" + phone + ".JPEG");
		bitmapLoader = new AsyncBitmapLoader();

		// A remote avatar URL takes priority over the local file; the local file is decoded and
		// rounded with the same 480 radius that Aty_ClipPicture uses.
		if (!avatarUrl.equals("")) {
			bitmapLoader.loadBitmap(this, phone, avatarView, avatarUrl,
					new UserinfoAvatarCallback(this));
		} else if (avatarFile != null && avatarFile.exists()) {
			Bitmap bm = BitmapFactory.decodeFile(SDKConfig.TEMP_PATH + "/"	+ phone + ".JPEG");
			bm = SuperIDUtils.getRoundedCornerBitmap(bm, 480.0F);
			avatarView.setImageBitmap(bm);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.a.b_2.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.a.b_2.b(this);
	}

}
