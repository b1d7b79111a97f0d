/*
 * Routes a successful authorization response by its code. Code 1 logs in with the manager's phone
 * and code 2 signs up with the app token. Code 3 either runs hack detection or checks again after
 * a delay. Codes 1017 and 1018 show the lock guide or an auditing dialog. Nothing happens once the
 * activity is finishing, and the switch has no default, so any other code is ignored.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.net.MsdkAuthorized;

class AuthSuccessCallback implements MsdkAuthorized.SuccessCallback {
    final String token;
    final String phone;
    final SuperIDAccountManager manager;

    AuthSuccessCallback(SuperIDAccountManager manager, String token, String phone) {
        this.manager = manager;
        this.token = token;
        this.phone = phone;
    }

    @Override
    public void onSuccess(int code) {
        if (!manager.activity.isFinishing()) {
            if (token == null) {
                manager.setPhoneString(phone);
            } else {
                // For a token check the phone comes from the cached "phonefromtoken" entry, and
                // analytics records that the phone came from a token.
                manager.setPhoneString(Cache.getCached(manager.activity, "phonefromtoken"));
                manager.mEAnalytics.addIsPhoneFromToken(1);
            }
            switch (code) {
                case 1:
                    manager.login(manager.getPhoneString());
                    break;
                case 2:
                    manager.signUp(manager.getPhoneString(), UserInfo.getInstance().mAppToken);
                    break;
                case 3:
                    // When the view's current action is 12, code 3 goes to hack detection; for any
                    // other action it schedules the same check again.
                    if (manager.view.getCurrentAction() == 12) {
                        manager.hackDetect();
                    }else {
                        retryAfterDelay();
                    }

                    break;
                case 1017:
                    manager.mEAnalytics.addEvent("402");
                    manager.view.hideLoading(false);
                    manager.view.showGuideLock(manager.getPhoneString());
                    break;
                case 1018:
                    manager.mEAnalytics.addEvent("403");
                    AlertDialogUtil.showSigleButtonDialog(manager.activity, MResource.getStringId(manager.activity, "superid_tips_auditing")
                            , MResource.getStringId(manager.activity, "superid_action_sure"), new AuditingOkListener(this));
                    break;

            }
        }
    }

    /**
     * Hides loading and posts RetryAuthRunnable on the manager's handler, so the next step runs
     * 800 ms later.
     */
    private void retryAfterDelay() {
        manager.view.hideLoading(false);
        manager.mHandler.postDelayed(new RetryAuthRunnable(this), 800);
    }
}
