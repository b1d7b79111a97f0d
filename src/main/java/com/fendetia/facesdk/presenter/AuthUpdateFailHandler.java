/*
 * Handles a failed app-info update by logging event "410" and, unless the activity is finishing,
 * showing a network-error dialog with retry and back buttons. The retry listener reuses the stored
 * appInfo to call updateAppInfo again, and the back listener ends the activity with code 106.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.MResource;

/**
 * 更新appInfo失败弹框
 */

class AuthUpdateFailHandler implements SuperID.IntFailCallback {
    final AuthPresenter presenter;
    final String appInfo;

    AuthUpdateFailHandler(AuthPresenter presenter, String appInfo) {
        this.presenter = presenter;
        this.appInfo = appInfo;
    }

    @Override
    public void onFail(int result) {
        presenter.mEAnalytics.addEvent("410");
        if (!presenter.activity.isFinishing()) {
            AlertDialogUtil.showMessageDialog(presenter.activity, MResource.getStringId(presenter.activity, "superid_tips_neterror"), MResource.getStringId(presenter.activity, "superid_action_retry"),
                    MResource.getStringId(presenter.activity, "superid_action_back"), new AuthUpdateRetryListener(this), new AuthUpdateCancelListener(this));
        }
    }
}
