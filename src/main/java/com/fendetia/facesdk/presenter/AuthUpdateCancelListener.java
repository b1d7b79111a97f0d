/*
 * Back button of the dialog shown when the app-info update fails: logs event "304", sets result
 * code 106 and finishes the activity, like the access-token cancel path.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;

class AuthUpdateCancelListener implements AlertDialogUtil.OnClickCancelListener {
    final AuthUpdateFailHandler outer;

    AuthUpdateCancelListener(AuthUpdateFailHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onClickCancel() {
        outer.presenter.mEAnalytics.addEvent("304");
        outer.presenter.activity.setResult(106);
        outer.presenter.activity.finish();
    }
}
