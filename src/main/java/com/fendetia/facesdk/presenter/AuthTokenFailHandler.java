/*
 * Reacts to a failed access-token request from AuthPresenter. It hides the loading view and then
 * takes one of two paths. For error codes 1011 and 1016 it ends the activity with result code 117.
 * For any other code it logs event "410" and shows a retry/back dialog. The constructor keeps the
 * original request arguments so AuthTokenRetryListener can repeat the call with them, while
 * AuthTokenCancelListener ends the activity.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkAccessToken;

import java.io.File;

/**
 * authtoken请求失败回调
 */

class AuthTokenFailHandler implements MsdkAccessToken.FailCallback {
    final AuthPresenter presenter;
    final String info;
    final File imageFile;
    final String appInfo;
    final String requestToken;

    AuthTokenFailHandler(AuthPresenter presenter, String info, File imageFile, String appInfo, String requestToken) {
        this.presenter = presenter;
        this.info = info;
        this.imageFile = imageFile;
        this.appInfo = appInfo;
        this.requestToken = requestToken;
    }

    @Override
    public void onFail(int errCode) {
        // Nothing is done once the activity is already finishing, so a late callback does not
        // touch a closing screen.
        if (!presenter.activity.isFinishing()) {
            presenter.view.hideLoading(false);
            switch (errCode) {
                case 1011:
                    presenter.activity.setResult(117);
                    presenter.activity.finish();
                    break;
                case 1016:
                    presenter.activity.setResult(117);
                    presenter.activity.finish();
                    break;
                default:
                    presenter.mEAnalytics.addEvent("410");
                    if (!presenter.activity.isFinishing()) {
                        AlertDialogUtil.showMessageDialog(presenter.activity, MResource.getStringId(presenter.activity, "superid_tips_neterror"), MResource.getStringId(presenter.activity, "superid_action_retry"),
                                MResource.getStringId(presenter.activity, "superid_action_back"), new AuthTokenRetryListener(this), new AuthTokenCancelListener(this));
                    }
                    break;
            }
        }
    }
}
