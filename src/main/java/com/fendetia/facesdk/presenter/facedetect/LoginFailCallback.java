/*
 * Handles a failed face login for one phone by reading the JSON error response. It logs any
 * resource_id, then checks the manager's faceRebundleTime counter. Once that counter is 2, any
 * code except 1023 leaves the rescan loop for the rebind path. Otherwise it branches on error_code
 * to rescan, change user, renew the app token, register, handle a missing face, show the lock
 * guide or an auditing dialog, run hack detection, or offer a plain retry. State kept on the
 * manager (faceRebundleTime, lastLoginPhone, tempPhone, rebundlePhone, failCount) carries across
 * attempts. Most follow-up steps are posted on the manager's handler after 500 or 800 ms.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkLogin;

import org.json.JSONObject;

class LoginFailCallback implements MsdkLogin.FailCallback {
    final String phone;
    final SuperIDAccountManager manager;

    LoginFailCallback(SuperIDAccountManager manager, String phone) {
        this.manager = manager;
        this.phone = phone;
    }

    @Override
    public void onFail(JSONObject response) {
        // When the response has a data object, event "413" and its resource_id are logged before
        // any branching.
        if (response.optJSONObject("data") != null && response.optJSONObject("data").optString("resource_id") != null) {
            manager.mEAnalytics.addEvent("413");
            manager.mEAnalytics.addResourceid(response.optJSONObject("data").optString("resource_id"));
        }

        // optInt gives 0 when error_code is missing; in the switch below that reaches the default
        // retry.
        int error_code = response.optInt("error_code");
        // The counter reaches 2 after two counted failures in a row for the same phone. For
        // example, two 1005 responses for phone A give 1, then 2, so A's next failure other than
        // 1023 takes this path. There failCount is reset, loading is hidden and LoginRetryRunnable
        // runs after 500 ms.
        if (manager.faceRebundleTime == 2 && error_code != 1023) {
            manager.mEAnalytics.addEvent("401");
            // The failed phone becomes the rebundlePhone that reBindAccount sends.
            manager.rebundlePhone = phone;
            manager.failCount = 0;
            manager.view.hideLoading(false);
            manager.mHandler.postDelayed(new LoginRetryRunnable(this), 500);
        } else {
            switch (error_code) {
                case 1005:
                    manager.mEAnalytics.addEvent("407");
                    // This counter rule is shared with 1012 and 1020. If the phone differs from
                    // the last failed one, a non-zero counter resets to 0; otherwise the counter
                    // goes up by one. For example: A fails (1), B fails (0), B fails (1), B fails
                    // (2).
                    if (manager.faceRebundleTime > 0 && !manager.lastLoginPhone.equals(phone)) {
                        manager.faceRebundleTime = 0;
                    } else {
                        manager.faceRebundleTime++;
                    }
                    manager.lastLoginPhone = phone;

                    // If the view has a phone, the user is sent to rescan through RescanRunnable;
                    // if not, the response's need_change_user flag picks the next step.
                    if (!manager.view.isPhoneNull()) {
                        manager.view.showLoadingNext(manager.activity.getString(MResource.getStringId(manager.activity, "superid_tips_rescan")),
                                manager.view.getLoadingView().mResAlertFailImg);
                        manager.view.hideLoading(true);
                        manager.mHandler.postDelayed(new RescanRunnable(this), 500);
                    } else {
                        // If data is missing or need_change_user is false, ChangeUserRunnable runs
                        // after 500 ms; only a true flag shows the login-fail message and runs
                        // LoginFailRunnable after 800 ms.
                        if (response.optJSONObject("data") == null || !response.optJSONObject("data").optBoolean("need_change_user")) {
                            manager.view.showLoadingNext(manager.activity.getString(MResource.getStringId(manager.activity, "superid_tips_rescan")),
                                    manager.view.getLoadingView().mResAlertFailImg);
                            manager.view.hideLoading(true);
                            manager.mHandler.postDelayed(new ChangeUserRunnable(this), 500);
                        } else {
                            manager.view.showLoadingNext(manager.activity.getString(MResource.getStringId(manager.activity, "superid_tips_loginfail")),
                                    manager.view.getLoadingView().mResAlertFailImg);
                            manager.view.hideLoading(true);
                            manager.mHandler.postDelayed(new LoginFailRunnable(this), 800);
                        }
                    }
                    break;
                // Code 1006 offers the network-error dialog with AppTokenCallBack, unless the
                // activity is finishing.
                case 1006:
                    manager.mEAnalytics.addEvent("406");
                    manager.view.hideLoading(false);
                    if (!manager.activity.isFinishing())
                        manager.showMessageDialog(new AppTokenCallBack(this));
                    break;
                // Code 1009 shows a single-button no-auth dialog; its OK goes to
                // FaceDetectRegisterListener.
                case 1009:
                    manager.mEAnalytics.addEvent("405");
                    manager.view.hideLoading(false);

                    if (!manager.activity.isFinishing()) {
                        AlertDialogUtil.showSigleButtonDialog(manager.activity, MResource.getStringId(manager.activity, "superid_tips_noauth")
                                , MResource.getStringId(manager.activity, "superid_action_sure"), new FaceDetectRegisterListener(this));
                    }
                    break;
                // Codes 1012 and 1020 update the counter the same way and also store the phone in
                // tempPhone. They differ only in the dialog listener: FaceDetectRestartListener
                // here, FaceDetectRetryListener for 1020.
                case 1012:
                    manager.mEAnalytics.addEvent("404");
                    if (manager.faceRebundleTime > 0
                            && !manager.lastLoginPhone.equals(phone)) {
                        manager.faceRebundleTime = 0;
                    } else {
                        manager.faceRebundleTime++;
                    }
                    manager.lastLoginPhone = phone;
                    manager.tempPhone = phone;
                    manager.view.hideLoading(false);
                    AlertDialogUtil.showSigleButtonDialog(manager.activity, MResource.getStringId(manager.activity, "superid_tips_missingface")
                            , MResource.getStringId(manager.activity, "superid_tips_bundlemissingfaceoperate"), new FaceDetectRestartListener(this));
                    break;
                // Code 1016 ends the flow with result code 117 and does not hide loading.
                case 1016:
                    manager.mEAnalytics.addEvent("409");
                    manager.view.setResultCode(117);
                    break;
                // Code 1017 uses the phone passed to this callback, not the manager's current
                // phone.
                case 1017:
                    manager.mEAnalytics.addEvent("402");
                    manager.view.hideLoading(false);
                    manager.view.showGuideLock(phone);
                    break;
                // Code 1018 shows the auditing dialog; its OK goes to FaceDetectExitListener.
                case 1018:
                    manager.mEAnalytics.addEvent("403");
                    AlertDialogUtil.showSigleButtonDialog(manager.activity, MResource.getStringId(manager.activity, "superid_tips_auditing")
                            , MResource.getStringId(manager.activity, "superid_action_sure"), new FaceDetectExitListener(this));
                    break;
                case 1020:
                    manager.mEAnalytics.addEvent("404");
                    if (manager.faceRebundleTime > 0
                            && !manager.lastLoginPhone.equals(phone)) {
                        manager.faceRebundleTime = 0;
                    } else {
                        manager.faceRebundleTime++;
                    }
                    manager.lastLoginPhone = phone;
                    manager.tempPhone = phone;
                    manager.view.hideLoading(false);
                    AlertDialogUtil.showSigleButtonDialog(manager.activity, MResource.getStringId(manager.activity, "superid_tips_missingface")
                            , MResource.getStringId(manager.activity, "superid_tips_bundlemissingfaceoperate"), new FaceDetectRetryListener(this));
                    break;
                // Code 1023 is excluded from the rebind check above, so it always reaches this
                // case. It saves the phone in lastLoginPhone and tempPhone without changing the
                // counter, then runs HackDetectRunnable after 500 ms.
                case 1023:
                    manager.mEAnalytics.addEvent("414");
                    manager.view.showLoadingNext(manager.activity.getString(MResource.getStringId(manager.activity, "superid_need_hack_detect")),
                            manager.view.getLoadingView().mResAlertFailImg);
                    manager.view.hideLoading(true);
                    manager.lastLoginPhone = phone;
                    manager.tempPhone = phone;
                    manager.mHandler.postDelayed(new HackDetectRunnable(this), 500);
                    break;
                // Any other code, including 0 from a missing error_code, offers the network-error
                // retry, which logs in again with the same phone.
                default:
                    manager.mEAnalytics.addEvent("410");
                    if (!manager.activity.isFinishing()) {
                        manager.view.hideLoading(false);
                        manager.showMessageDialog(new LoginRetryCallBack(this));
                    }
                    break;
            }
        }
    }
}
