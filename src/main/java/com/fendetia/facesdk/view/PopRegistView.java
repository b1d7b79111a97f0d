/*
 * Builds the phone-and-SMS-code form of a registration popup: it inflates a layout and finds each
 * child view through MResource by resource name. Callers switch it between a typed phone number
 * (noPhoneShow) and a known number (hasPhoneShow). They then drive the code button through its
 * stages: requestCode disables it, timeMoreThan0 shows the countdown, and timeLessThan0 re-enables
 * it for resending. btnRegShow locks the form during a register attempt, and phoneCodeError or
 * missUserFace unlock it. An optional SmsContent observer fills the code field from incoming SMS.
 * Changes in button state are also reported to a BtnEnableListener, which must be set through
 * setListener first or they go unreported.
 */
package com.fendetia.facesdk.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.BtnEnableListener;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.viewmodel.GetCountryData;
import com.fendetia.facesdk.viewmodel.SmsContent;

public class PopRegistView extends RelativeLayout {

	private TextView countryView;
	private TextView countryCodeView;
	EditText phoneEditText;
	private TextView phoneTextView;
	protected Button mBtnIdentifyCode;
	protected Button mBtnRegist;
	protected Button mBtnRbClear;

	private EditText codeEditText;
	private TextView countryTitleView;
	private SmsContent smsContent;
	boolean sIsPhoneNull;
	public String mTvREdPhonetexting = "";// 00 电话号码的状态码
	public String mCodeTexting = "";// 00 验证码的状态码
	/**
	 * Created with no arguments, so it is bound to the looper of the thread that builds the view;
	 * it is handed to SmsContent.
	 */
	private Handler mHandler = new Handler();
	int initialStatus = -100;// 初始状态
	int cachedStatus = -100;// 初始后拥有的状态

	public PopRegistView(Context context) {
		this(context, null);
	}

	/**
	 * All child lookups must succeed before initListeners runs, since the watchers are attached to
	 * the fields found here.
	 */
	public PopRegistView(Context contexts, AttributeSet attrs) {
		super(contexts, attrs);
		this.mContext = contexts;
		LayoutInflater.from(mContext).inflate(
				MResource.getIdByName(mContext, "layout",
						"superid_pop_faceregist"), PopRegistView.this,
				true);
		countryTitleView = (TextView) findViewById(MResource.getIdByName(
				mContext, "id", "rcountrytitle"));
		countryView = (TextView) findViewById(MResource.getIdByName(mContext,
				"id", "rcountry"));
		countryCodeView = (TextView) findViewById(MResource.getIdByName(
				mContext, "id", "rcountrycode"));
		phoneEditText = (EditText) findViewById(MResource.getIdByName(mContext,
				"id", "ed_rbphone"));
		phoneTextView = (TextView) findViewById(MResource.getIdByName(mContext,
				"id", "t_rphone"));
		mBtnRbClear = (Button) findViewById(MResource.getIdByName(mContext,
				"id", "edit_rbclear"));

		codeEditText = (EditText) findViewById(MResource.getIdByName(mContext,
				"id", "ed_code"));
		mBtnRegist = (Button) findViewById(MResource.getIdByName(mContext,
				"id", "btn_rreg"));
		mBtnIdentifyCode = (Button) findViewById(MResource.getIdByName(
				mContext, "id", "btn_code"));
		/**
		 * 为EditText添加监听器
		 */
		initListeners();
	}

	/**
	 * Each watcher and action listener receives this view, so text changes can update its buttons.
	 */
	private void initListeners() {
		phoneEditText.addTextChangedListener(new PhoneTextWatcher(this));
		codeEditText.addTextChangedListener(new CodeTextWatcher(this));
		codeEditText.setOnEditorActionListener(new CodeEditorActionListener(
				this));
	}

	/**
	 * Blocks clicks through setClickable rather than setEnabled and reports it through
	 * onClickableListener, a different callback from the setEnable calls used when the form is
	 * locked or unlocked.
	 */
	private void disableRegistButton() {
		mBtnRegist.setClickable(false);
		mBtnRegist.setTextColor(getResources().getColor(
				MResource.getIdByName(mContext, "color",
						"s_color_font_hightlight_disable")));
		if (btnEnableListener != null) {
			btnEnableListener.onClickableListener(false);
		}
	}

	/*
	 * 禁用验证码按钮，验证码输入框获取焦点
	 */
	public void btnRecodeShow() {
		mBtnIdentifyCode.setEnabled(false);
		mBtnIdentifyCode
				.setBackgroundDrawable(getResources()
						.getDrawable(
								MResource
										.getIdByName(
												mContext,
												"drawable",
												"superid_common_confirm_btn_normal_disable")));
		codeEditText.setFocusable(true);
		codeEditText.requestFocus();
	}

	/*
	 * 禁用注册按钮和验证码输入框
	 */
	public void btnRegShow() {
		mBtnRegist.setEnabled(false);
		codeEditText.setEnabled(false);
		// 收起键盘
		SuperIDUtils.showKeyBoard(false, codeEditText,mContext);
		if (btnEnableListener != null) {
			btnEnableListener.setEnable(false);
		}
	}

	/**
	 * The SMS observer, and so smsContent, exist only if READ_SMS is held when this runs. Without
	 * them setSMSBtnStarTime, setSMSNetStarTime and unregistContent do nothing.
	 */
	public void initIdentifyCode(Activity activity) {
		// 手机默认验证码样式
		mBtnIdentifyCode.setEnabled(true);
		// Restores the active look and the send text, undoing whatever state a previous countdown
		// left.
		mBtnIdentifyCode.setBackgroundDrawable(getResources().getDrawable(
				MResource.getIdByName(mContext, "drawable",
						"superid_button_faceselector")));
		mBtnIdentifyCode.setText(MResource.getIdByName(mContext, "string",
				"superid_action_sendcode"));
		// 注册验证码观察者，监听短信
		if (SuperIDUtils.isPermission(mContext, "android.permission.READ_SMS")) {
			smsContent = new SmsContent(activity, mHandler, codeEditText);
			activity.getContentResolver().registerContentObserver(
					Uri.parse("content://sms/"), true, smsContent);
		}
	}

	/**
	 * The code is shown with a leading "+", so for code 86 the field reads "+86", the form
	 * subPhone and noPhoneShow expect.
	 */
	public void countryCodeSetText(String countryName, String countryCode) {
		countryView.setText(countryName);
		countryCodeView.setText("+" + countryCode);
	}

	/*
	 * 正在发送验证码，禁用验证码按钮
	 */
	public void requestCode() {
		mBtnIdentifyCode.setEnabled(false);
		mBtnIdentifyCode
				.setBackgroundDrawable(getResources()
						.getDrawable(
								MResource
										.getIdByName(
												mContext,
												"drawable",
												"superid_common_confirm_btn_normal_disable")));
		mBtnIdentifyCode.setText(MResource.getIdByName(mContext, "string", "superid_action_sendcodeing"));
	}

	/**
	 * Leaves the enabled state alone and relies on requestCode having disabled the button; for
	 * time 42 the text is the "codesend" string followed by " (42)s".
	 */
	public void timeMoreThan0(int time) {
		mBtnIdentifyCode
				.setBackgroundDrawable(getResources()
						.getDrawable(
								MResource
										.getIdByName(
												mContext,
												"drawable",
												"superid_common_confirm_btn_normal_unclickable")));
		mBtnIdentifyCode
				.setText(mContext.getString(MResource.getIdByName(mContext,
						"string", "superid_action_codesend"))
						+ " (" + time + ")s");
	}

	/**
	 * Ends the countdown by re-enabling the button with the resend text.
	 */
	public void timeLessThan0() {
		mBtnIdentifyCode.setEnabled(true);
		mBtnIdentifyCode.setBackgroundDrawable(getResources().getDrawable(
				MResource.getIdByName(mContext, "drawable",
						"superid_button_faceselector")));
		mBtnIdentifyCode.setText(MResource.getIdByName(mContext, "string",
				"superid_aciton_resend"));
	}

	public void identifyCodeSetUnable() {
		mBtnIdentifyCode.setEnabled(false);
	}

	public String edCode() {
		return codeEditText.getText().toString();
	}

	/**
	 * Reverses btnRegShow after a rejected code: it re-enables the register button and code field,
	 * empties the code and tells the listener.
	 */
	public void phoneCodeError() {
		mBtnRegist.setEnabled(true);
		codeEditText.setEnabled(true);
		codeEditText.setText("");
		if (btnEnableListener != null)
			btnEnableListener.setEnable(true);
	}

	/**
	 * Passes the country code text, "+" included, and the raw typed number to the splitting
	 * helper.
	 */
	public String subPhone() {
		return SuperIDUtils.subStringPhone(countryCodeView.getText().toString(),
				phoneEditText.getText().toString());
	}

	/**
	 * Like phoneCodeError, but it also writes rphone back into the phone field and puts the cursor
	 * at its end.
	 */
	public void missUserFace(String rphone) {
		codeEditText.setText("");
		phoneEditText.setText(rphone);
		phoneEditText.setSelection(rphone.length());
		mBtnRegist.setEnabled(true);
		codeEditText.setEnabled(true);
		if (btnEnableListener != null)
			btnEnableListener.setEnable(true);
	}

	/*
	 * 没有手机号时，显示国家和手机号输入框
	 */
	public void noPhoneShow() {
		// Without the "internationalSMS" right the country pickers are hidden and the code is
		// fixed at "+86"; otherwise the country comes from the device MCC, using entry 1 as the
		// name and entry 3 as the dialling code, and falls back to China with "+86" when none is
		// found.
		if (!SuperIDUtils.appActionRight(mContext, "internationalSMS")) {
			countryView.setVisibility(GONE);
			countryTitleView.setVisibility(GONE);
			countryCodeView.setText("+86");
		} else {
			countryTitleView.setVisibility(VISIBLE);
			countryView.setVisibility(VISIBLE);
			countryCodeView.setVisibility(VISIBLE);
			if (GetCountryData.getCountryByMCC(mContext,
					SuperIDUtils.getMCC(mContext)) != null) {
				countryView.setText(GetCountryData.getCountryByMCC(mContext,
						SuperIDUtils.getMCC(mContext))[1]);
				countryCodeView.setText("+"
						+ GetCountryData.getCountryByMCC(mContext,
								SuperIDUtils.getMCC(mContext))[3]);
			} else {
				countryView.setText(MResource.getIdByName(mContext, "string",
						"superid_china"));
				countryCodeView.setText("+86");
			}
		}
		// Only a "+86" code prefills the number read by getPhoneFromSMS, and analytics records it
		// only when that number is non-empty.
		if (countryCodeView.getText().equals("+86")) {
			phoneEditText.setText(SuperIDUtils.getPhoneFromSMS(mContext));
			if (!SuperIDUtils.getPhoneFromSMS(mContext).equals(""))
				ExperientialAnalytics.getAnalyticsInstance(mContext)
						.addIsPhoneFromSim(1);
		}
		phoneTextView.setVisibility(GONE);
		phoneEditText.setVisibility(VISIBLE);
		// An empty number field disables the send-code button until something is typed.
		if (phoneEditText.getText().length() == 0) {
	        mBtnIdentifyCode.setBackgroundDrawable(getResources().getDrawable(
	        		MResource.getIdByName(mContext, "drawable", "superid_common_confirm_btn_normal_disable")));		
	        mBtnIdentifyCode.setEnabled(false);
		}
		phoneEditText.setFocusable(true);
		phoneEditText.setFocusableInTouchMode(true);
		phoneEditText.requestFocus();
		// 弹出键盘
		SuperIDUtils.showKeyBoard(true, phoneEditText,mContext);
		// 注册按钮
		disableRegistButton();
	}

	/*
	 * 唤起键盘，如果有手机号填好手机号，密码获取焦点
	 */
	public void hasPhoneShow(String phone) {
		// The number is shown read-only, so the country views and the clear button are hidden and
		// focus moves straight to the code field.
		countryTitleView.setVisibility(GONE);
		countryView.setVisibility(GONE);
		countryCodeView.setVisibility(GONE);
		phoneTextView.setVisibility(VISIBLE);

		phoneEditText.setVisibility(GONE);
		// resolveStringPhone is expected to return at least two parts, shown as "+" followed by
		// the first and then the second.
		phoneTextView.setText("+"
				+ SuperIDUtils.resolveStringPhone(phone)[0]
				+ SuperIDUtils.resolveStringPhone(phone)[1]);
		// 获取密码焦点
		codeEditText.setFocusable(true);
		codeEditText.setFocusableInTouchMode(true);
		codeEditText.requestFocus();
		mBtnRbClear.setVisibility(GONE);
		// 弹出键盘
		SuperIDUtils.showKeyBoard(true, codeEditText,mContext);
		// 注册按钮
		disableRegistButton();
	}

	public boolean rcountrycodeVisible() {
		return countryCodeView.getVisibility() == VISIBLE;
	}

	public boolean rbedphoneVisible() {
		return phoneEditText.getVisibility() == VISIBLE;

	}

	public void hideRbedKeyBoard() {
		SuperIDUtils.showKeyBoard(false, phoneEditText,mContext);

	}

	public void edphoneSetText(String string) {
		phoneEditText.setText(string);
	}

	public void setsIsPhoneNull(boolean isPhoneNull) {
		this.sIsPhoneNull = isPhoneNull;
	}

	// 拿到验证码按钮开始执行时修改调用SMS中的时间
	public void setSMSBtnStarTime() {
		// Each SMS method below does nothing until initIdentifyCode has created the observer.
		if (smsContent != null) {
			smsContent.setSMSBtnStarTime();
		}
	}

	// 拿到验证码网络成功修改调用SMS中的时间
	public void setSMSNetStarTime() {
		if (smsContent != null) {
			smsContent.setSMSNetStarTime();
		}
	}

	// 注销公用监听SMS
	public void unregistContent() {
		// Unregisters through mContext's resolver, while registration used the activity's.
		if (smsContent != null) {
			mContext.getContentResolver().unregisterContentObserver(smsContent);
		}
	}

	BtnEnableListener btnEnableListener;// 按钮点击监听

	Context mContext;

	/**
	 * Should be called before the show, lock and unlock methods, since they report only to a
	 * listener already set.
	 */
	public void setListener(BtnEnableListener btnEnableListener) {
		this.btnEnableListener = btnEnableListener;
	}
}
