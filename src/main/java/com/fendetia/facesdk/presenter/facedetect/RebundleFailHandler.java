/*
 * Handles a failed account rebind. It records the server's resource id, hides the loading view and
 * picks a dialog from the JSON error code. Each dialog's listener holds this handler so it can
 * reach the shared account manager.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkRebundleAccount;

import org.json.JSONObject;

/**
 * 功能：MsdkRebundleAccount.FailCallback接口调用。
 *
 */
class RebundleFailHandler implements MsdkRebundleAccount.FailCallback {

	final SuperIDAccountManager accountManager;

	RebundleFailHandler(SuperIDAccountManager accountManager) {
		this.accountManager = accountManager;
	}

	@Override
	public void onFail(final JSONObject json) {
		// optString never returns null, so this check only depends on whether a data object
		// exists.
		if (json.optJSONObject("data") != null && json.optJSONObject("data").optString("resource_id") != null) {
			accountManager.mEAnalytics.addResourceid(json.optJSONObject("data").optString("resource_id"));
		}

		// All UI work is skipped once the activity is finishing, so no dialog is opened on a
		// closing activity.
		if (!accountManager.activity.isFinishing()) {
			accountManager.view.hideLoading(false);
			// optInt yields 0 when error_code is absent, so such responses fall to the default
			// branch, which offers a retry through ReBindCallback.
			switch (json.optInt("error_code")) {
			case 1012:// 缺少人脸数据
				accountManager.mEAnalytics.addEvent("404");
				AlertDialogUtil.showSigleButtonDialog(accountManager.activity,
					MResource.getStringId(accountManager.activity, "superid_tips_missingface"),
					MResource.getStringId(accountManager.activity, "superid_tips_bundlemissingfaceoperate"),
					new RebundleMissingFaceOkListener(this));
				break;
			// 重新捆绑帐号re_bind
			case 1021:
				accountManager.mEAnalytics.addEvent("412");
				AlertDialogUtil.showSigleButtonDialog(accountManager.activity,
					MResource.getStringId(accountManager.activity, "superid_tips_rebundling"),
					MResource.getStringId(accountManager.activity, "superid_action_sure"),
					new RebundlingOkListener(this));
				break;
			default:
				accountManager.mEAnalytics.addEvent("410");
				accountManager.showMessageDialog(new ReBindCallback(this));
				break;
			}
		}
	}

}
