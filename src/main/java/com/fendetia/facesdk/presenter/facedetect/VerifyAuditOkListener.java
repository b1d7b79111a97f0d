/*
 * OK handler for the audit dialog in the verify flow (error 1018): it logs event 305 and ends with
 * result code 121 through the interactor's view.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil.OnClickOKListener;

class VerifyAuditOkListener implements OnClickOKListener {
    
    final VerifyFailCallback parent;
    
    VerifyAuditOkListener(VerifyFailCallback parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClickOK() {
        parent.interactor.mEAnalytics.addEvent("305");
        parent.interactor.view.setResultCode(121);
    }
}
