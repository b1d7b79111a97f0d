/*
 * OK handler for the dialog shown on signup error 1015: it logs event 317 and ends with result
 * code 117, the same code SignupFailCallback sets directly for error 1016.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil.OnClickOKListener;

class OneKeySignupIdExistOkListener implements OnClickOKListener {
    
    final SignupFailCallback parent;
    
    OneKeySignupIdExistOkListener(SignupFailCallback parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClickOK() {
        parent.manager.mEAnalytics.addEvent("317");
        parent.manager.view.setResultCode(117);
    }

}
