/*
 * Retry button for the failed app-info update: logs event "303" and calls updateAppInfo again with
 * the appInfo kept by AuthUpdateFailHandler.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;

class AuthUpdateRetryListener implements AlertDialogUtil.OnClickOKListener {
    final AuthUpdateFailHandler outer;

    AuthUpdateRetryListener(AuthUpdateFailHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onClickOK() {
        outer.presenter.mEAnalytics.addEvent("303");
        outer.presenter.updateAppInfo(outer.appInfo);
    }
}
