/*
 * Handles a failed authorization check started by SuperIDAccountManager.isUserAuth. It first hides
 * loading. Unless the activity is finishing, it restores the manager's phone and then branches on
 * the error code to show the lock guide, an auditing dialog, a result code or a retry dialog. The
 * token and phone fields keep the original request so that the retry callbacks can repeat the same
 * check.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkAuthorized;

class AuthFailCallback implements MsdkAuthorized.FailCallback {
    final String token;
    final String phone;
    final SuperIDAccountManager manager;

    AuthFailCallback(SuperIDAccountManager manager, String token, String phone) {
        this.manager = manager;
        this.token = token;
        this.phone = phone;
    }

    @Override
    public void onFail(int code) {
        manager.view.hideLoading(false);
        if (!manager.activity.isFinishing()) {
            // A null token means the check was made by phone, so the phone passed in is restored;
            // a token check takes the phone cached under "phonefromtoken".
            if (token == null) {
                manager.setPhoneString(phone);
            } else {
                manager.setPhoneString(Cache.getCached(manager.activity, "phonefromtoken"));
            }
            switch (code) {
                case 1017:
                    manager.mEAnalytics.addEvent("402");
                    manager.view.hideLoading(false);
                    manager.view.showGuideLock(manager.getPhoneString());
                    break;
                case 1018:
                    manager.mEAnalytics.addEvent("403");
                    AlertDialogUtil.showSigleButtonDialog(manager.activity, MResource.getStringId(manager.activity, "superid_tips_auditing")
                            , MResource.getStringId(manager.activity, "superid_action_sure"), new AuditingFailOkListener(this));
                    break;
                case 1016:
                    manager.mEAnalytics.addEvent("409");
                    manager.view.setResultCode(117);
                    break;
                // Code 1006 does not repeat the check directly: RetryTokenCallBack first requests
                // a new app token.
                case 1006:
                    manager.mEAnalytics.addEvent("406");
                    manager.showMessageDialog(new RetryTokenCallBack(this));
                    break;
                // Any other code offers the network-error dialog, whose retry repeats the same
                // check through AuthRetryCallBack.
                default:
                    manager.mEAnalytics.addEvent("410");
                    if (!manager.activity.isFinishing())
                        manager.showMessageDialog(new AuthRetryCallBack(this));
                    break;
            }
        }
    }
}
