/*
 * OK handler for the rebundle-success dialog: it logs event 307 and ends the flow with result code
 * 122 through the view.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil.OnClickOKListener;

class RebundleOkListener implements OnClickOKListener {
    
    final RebundleSuccessCallback parent;
    
    RebundleOkListener(RebundleSuccessCallback parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClickOK() {
        parent.manager.mEAnalytics.addEvent("307");
        parent.manager.view.setResultCode(122);
    }

}
