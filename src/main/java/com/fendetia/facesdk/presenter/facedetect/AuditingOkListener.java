/*
 * Handles OK on the auditing dialog raised from a successful authorization response: it logs
 * analytics event "305" and sets result code 121 on the view.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;

class AuditingOkListener implements AlertDialogUtil.OnClickOKListener {
    final AuthSuccessCallback parent;

    AuditingOkListener(AuthSuccessCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClickOK() {
        parent.manager.mEAnalytics.addEvent("305");
        parent.manager.view.setResultCode(121);
    }
}
