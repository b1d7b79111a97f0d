/*
 * Handles a failed request token call by branching on the response's error_code. It first records
 * any resource_id. Once the manager's shared failCount has reached 2, any code except 1008 and
 * 1023 resets the count and posts a retry-limit runnable instead of the per-code handling.
 * Otherwise each code logs its own analytics event and then schedules a rescan, shows a dialog
 * whose listener holds this object, or sets a result code. phone and code are kept so that the
 * dialogs and runnables built here can reuse them.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkRequestToken;

import org.json.JSONObject;

class RequestTokenFailCallback implements MsdkRequestToken.FailCallback {
	final SuperIDAccountManager manager;
	final String phone;
	final String code;

	RequestTokenFailCallback(SuperIDAccountManager superIDAccountManager,
			String phone, String code) {
		manager = superIDAccountManager;
		this.phone = phone;
		this.code = code;
	}

	/**
	 * Shows the rescan tip with the failure image, hides the loading view and posts RescanRunnable
	 * after 500 ms; it does nothing once the activity is finishing.
	 */
	private void scheduleRescan() {
		if (manager.activity.isFinishing()) {
			return;
		}
		manager.view.showLoadingNext(
				manager.activity.getString(MResource.getStringId(
						manager.activity, "superid_tips_rescan")),
						manager.view.getLoadingView().mResAlertFailImg);
		manager.view.hideLoading(true);
		manager.mHandler.postDelayed(new RescanRunnable(this),
				500L);
	}

	@Override
	public void onFail(final JSONObject response) {

		// optJSONObject gives null when data is absent, so the outer check keeps the resource_id
		// lookup from failing.
		if (response.optJSONObject("data") != null){
			if (response.optJSONObject("data").optString("resource_id") != null) {
				manager.mEAnalytics.addResourceid(response.optJSONObject("data").optString("resource_id"));
			}
		}
		// optInt gives 0 when error_code is missing, which falls to the default branch.
		int errorCode = response.optInt("error_code");

		// 已失败两次时重置计数,验证码错误和活体检测要求除外
		if (manager.failCount == 2 && errorCode != 1008 && errorCode != 1023) {
			// The phone is kept in rebundlePhone before the count resets.
			manager.rebundlePhone = phone;
			// Example: after two 1005 or 1020 failures the count is 2, so a third failure with any
			// code other than 1008 or 1023 lands here and resets the count instead of incrementing
			// it.
			manager.failCount = 0;
			manager.view.hideLoading(false);
			manager.mHandler.postDelayed(new RetryLimitRunnable(this),
					500L);
			return;
		}
		switch (errorCode) {
		case 1005:
			// When need_change_user is false or missing, the failure is counted and a rescan is
			// scheduled; otherwise the face-compare tip shows and FaceCompareFailRunnable runs
			// after 800 ms, with failCount unchanged.
			if (!response.optJSONObject("data").optBoolean("need_change_user")) {
				manager.mEAnalytics.addEvent("407");
				manager.failCount++;
				manager.phone = phone;
				scheduleRescan();
				break;
			}
			manager.view.showLoadingNext(
					manager.activity.getString(MResource.getStringId(
							manager.activity, "superid_tips_facecomparefail")),
							manager.view.getLoadingView().mResAlertFailImg);
			manager.view.hideLoading(true);
			manager.mHandler.postDelayed(new FaceCompareFailRunnable(this),
					800L);
			break;
		case 1006:
			manager.mEAnalytics.addEvent("406");
			if (!manager.activity.isFinishing()) {
				manager.view.hideLoading(false);
				// The dialog's OK requests an app token and then signs up with this phone and
				// code.
				manager.showMessageDialog(new SignupTokenCallBack(this));
			}
			break;
		case 1008:
			// 408:验证码错误
			manager.mEAnalytics.addEvent("408");
			manager.view.showLoadingNext(
					manager.activity.getString(MResource.getStringId(
							manager.activity, "superid_tips_codeerror")),
							manager.view.getLoadingView().mResAlertFailImg);
			manager.view.hideLoading(true);
			// Marks the code field in the register view before CodeErrorRunnable runs 800 ms
			// later; failCount does not change for this code.
			manager.view.getRegisterView().phoneCodeError();
			manager.mHandler.postDelayed(new CodeErrorRunnable(this),
					800L);
			break;
		case 1012:
			// 缺少人脸
			manager.mEAnalytics.addEvent("404");
			// This code counts toward the retry limit, and the dialog's OK switches to action 7
			// and reopens detection.
			manager.failCount++;
			if (!manager.activity.isFinishing()) {
				manager.view.hideLoading(false);
				AlertDialogUtil.showSigleButtonDialog(manager.activity, MResource
						.getStringId(manager.activity,
								"superid_tips_missingface"), MResource
								.getStringId(manager.activity,
										"superid_tips_bundlemissingfaceoperate"),
										new MissingFaceOkListener(this));
			}
			break;
		case 1015:
			// 411:身份号已存在
			manager.mEAnalytics.addEvent("411");
			if (!manager.activity.isFinishing()) {
				manager.view.hideLoading(false);
				AlertDialogUtil.showSigleButtonDialog(
						manager.activity,
						MResource.getStringId(manager.activity,
								"superid_tips_idexist"),
								MResource.getStringId(manager.activity,
										"superid_action_sure"),
										new IdExistOkListener(this));
			}
			break;
		case 1016:
			manager.mEAnalytics.addEvent("409");
			// Sets result code 117 straight away, the same code IdExistOkListener sets, but with
			// no dialog.
			manager.view.setResultCode(117);
			break;
		case 1017:
			manager.mEAnalytics.addEvent("402");
			manager.view.hideLoading(false);
			// Hides loading and shows the guide lock view for this phone, leaving failCount
			// unchanged.
			manager.view.showGuideLock(phone);
			break;
		case 1018:
			// 403:审核中
			manager.mEAnalytics.addEvent("403");
			// The OK of the auditing dialog ends with result code 121 through
			// RequestTokenExitListener.
			AlertDialogUtil.showSigleButtonDialog(
					manager.activity,
					MResource.getStringId(manager.activity,
							"superid_tips_auditing"),
							MResource.getStringId(manager.activity, "superid_action_sure"),
							new RequestTokenExitListener(this));
			break;
		case 1020:
			manager.mEAnalytics.addEvent("404");
			// Counted and rescanned like a 1005 mismatch, but manager.phone is left unchanged.
			manager.failCount++;
			scheduleRescan();
			break;
		case 1023:
			manager.mEAnalytics.addEvent("414");
			manager.view.showLoadingNext(
					manager.activity.getString(MResource.getStringId(
							manager.activity, "superid_need_hack_detect")),
					manager.view.getLoadingView().mResAlertFailImg);
			manager.view.hideLoading(true);
			// Saves the phone and posts HackDetectRunnable after 500 ms; this code is exempt from
			// the retry limit above and leaves failCount unchanged.
			manager.phone = phone;
			manager.mHandler.postDelayed(new HackDetectRunnable(this),
					500L);
			break;
		default:
			// 410:未知错误码或无错误码
			manager.mEAnalytics.addEvent("410");
			if (!manager.activity.isFinishing()) {
				manager.view.hideLoading(false);
				// Any code without a matching case, including 0, offers a signup retry through
				// SignupConfirmCallBack.
				manager.showMessageDialog(new SignupConfirmCallBack(this));
			}
			break;

		}
	}
}
