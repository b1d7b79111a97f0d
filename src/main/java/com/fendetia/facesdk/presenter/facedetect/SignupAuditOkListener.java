/*
 * OK handler for the "app under audit" dialog shown on signup error 1018: it logs event 305 and
 * ends with result code 121, the same as VerifyAuditOkListener.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil.OnClickOKListener;

class SignupAuditOkListener implements OnClickOKListener {
    
    final SignupFailCallback parent;
    
    SignupAuditOkListener(SignupFailCallback parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClickOK() {
        parent.manager.mEAnalytics.addEvent("305");
        parent.manager.view.setResultCode(121);
    }

}
