/*
 * Routes a failed one-key signup response by its error_code to the next step: a failure-limit
 * path, an app-token refresh, a rescan, a dialog, or a final result code. The failure counter
 * lives on the shared SuperIDAccountManager, so it survives across the retries this callback
 * starts. The listeners and runnables created here reach back through this object's manager,
 * account and name fields.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkOneKeySignup.FailCallback;

import org.json.JSONObject;

/**
 * 一键注册接口请求失败后的回调
 */
class SignupFailCallback implements FailCallback {
    
    /**
     * Shared state of the signup flow; this callback reads and updates its failCount, phone,
     * rebundlePhone, view and handler.
     */
    final SuperIDAccountManager manager;
    
    /**
     * Account and name are kept so the retry paths can call oneKeySignup again with the same
     * values.
     */
    final String account;
    final String name;
    
    /**
     * @param account 注册的帐号
     */
    SignupFailCallback(SuperIDAccountManager manager, String account, String name) {
        this.manager = manager;
        this.account = account;
        this.name = name;
    }
    
    @Override
    public void onFail(JSONObject obj) {
        // optInt yields 0 when error_code is absent; unless the limit check fires first, 0 matches
        // no case and reaches the default retry dialog.
        int error_code = obj.optInt("error_code");
        
        // 失败计数达到2次时重置计数并转入后续流程
        if (manager.failCount == 2 && error_code != 1008 && error_code != 1023) {
            manager.rebundlePhone = account;
            manager.failCount = 0;
            manager.view.hideLoading(false);
            manager.mHandler.postDelayed(new SignupFailLimitRunnable(this), 500);
            return;
        }
        
        switch (error_code) {
            // 用户的appToken错误导致 需要重新获取token
            case 1006: {
                manager.mEAnalytics.addEvent("406"); // apptoken无效
                if (!manager.activity.isFinishing()) {
                    manager.view.hideLoading(false);
                    // OK in SignupTokenRetryCallBack requests a new app token; on success the
                    // signup is sent again with the same account and name.
                    manager.showMessageDialog(new SignupTokenRetryCallBack(this));
                }
                break;
            }
            case 1012: {
                manager.mEAnalytics.addEvent("404"); // 无法读取人脸
                // This counts toward the limit checked at the top of onFail; 1005 and 1020 raise
                // the same counter.
                manager.failCount++;
                if (!manager.activity.isFinishing()) {
                    manager.view.hideLoading(false);
                    AlertDialogUtil.showSigleButtonDialog(manager.activity,
                            MResource.getStringId(manager.activity, "superid_tips_missingface"),
                            MResource.getStringId(manager.activity, "superid_tips_bundlemissingfaceoperate"),
                            new MissingFaceRetryListener(this));
                }
                break;
            }
            case 1015: { // 用户已注册应用账号
                manager.mEAnalytics.addEvent("411");
                if (!manager.activity.isFinishing()) {
                    manager.view.hideLoading(false);
                    AlertDialogUtil.showSigleButtonDialog(manager.activity,
                            MResource.getStringId(manager.activity, "superid_tips_idexist"),
                            MResource.getStringId(manager.activity, "superid_action_sure"),
                            new OneKeySignupIdExistOkListener(this));
                }
                break;
            }
            case 1016: {
                manager.mEAnalytics.addEvent("409");
                // This ends at once with result code 117 and no dialog; the OK of the 1015 dialog
                // sets the same code.
                manager.view.setResultCode(117);
                break;
            }
            case 1023: { // 需要活体检测
                manager.mEAnalytics.addEvent("414");
                manager.view.showLoadingNext(manager.activity.getString(
                        MResource.getStringId(manager.activity, "superid_need_hack_detect")),
                        manager.view.getLoadingView().mResAlertFailImg);
                manager.view.hideLoading(true);
                // manager.phone is set before HackDetectRunnable is scheduled 500 ms later.
                // Because 1023 is exempt from the limit check, this branch runs even when
                // failCount is 2.
                manager.phone = account;
                manager.mHandler.postDelayed(new HackDetectRunnable(this), 500);
                break;
            }
            // Both 1005 and 1020 count as failures and rescan; only 1005 also records the account
            // as manager.phone.
            case 1005:
                manager.mEAnalytics.addEvent("407");
                manager.failCount++;
                manager.phone = account;
                retryScan();
                break;
            case 1020:
                manager.mEAnalytics.addEvent("404");
                manager.failCount++;
                retryScan();
                break;
            case 1017: { // 应用账号被冻结
                manager.mEAnalytics.addEvent("402");
                manager.view.hideLoading(false);
                manager.view.showGuideLock(account);
                break;
            }
            case 1018: { // "当前应用正在审核，不能注册"
                manager.mEAnalytics.addEvent("403");
                AlertDialogUtil.showSigleButtonDialog(manager.activity,
                        MResource.getStringId(manager.activity, "superid_tips_auditing"),
                        MResource.getStringId(manager.activity, "superid_action_sure"),
                        new SignupAuditOkListener(this));
                break;
            }
            case 1019: {
                // This delegates to isUserAuth with the signup account and a null second argument;
                // no analytics event is logged for 1019.
                manager.isUserAuth(account, null);
                break;
            }
            default: {
                if (!manager.activity.isFinishing()) { // 失败重试点击操作
                    manager.view.hideLoading(false);
                    manager.showMessageDialog(new SignupRetryCallBack(this));
                }
                break;
            }
        }
    }
    
    /**
     * Used by 1005 and 1020. It shows the rescan message with the failure image, hides loading and
     * schedules SignupRescanRunnable 500 ms later. If the activity is finishing it does nothing,
     * although the caller has already raised failCount.
     */
    private void retryScan() {
        if (!manager.activity.isFinishing()) {
            manager.view.showLoadingNext(
                    manager.activity.getResources().getString(
                            MResource.getStringId(manager.activity, "superid_tips_rescan")), 
                            manager.view.getLoadingView().mResAlertFailImg);
            manager.view.hideLoading(true);
            manager.mHandler.postDelayed(new SignupRescanRunnable(this), 500);
        }
    }
}
