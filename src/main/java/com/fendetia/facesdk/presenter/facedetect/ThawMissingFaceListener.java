/*
 * OK handler for the missing-face dialog in the thaw flow: it logs event 306, hides the view's
 * container and starts face detection again so the user can rescan.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

import com.fendetia.facesdk.common.AlertDialogUtil.OnClickOKListener;

class ThawMissingFaceListener implements OnClickOKListener {
    
    final ThawAccountFailCallback parent;
    
    ThawMissingFaceListener(ThawAccountFailCallback parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClickOK() {
        // 重新发起scan进行验证操作
        parent.manager.mEAnalytics.addEvent("306");
        parent.manager.view.getViewContain().setVisibility(View.GONE);
        parent.manager.view.viewFaceDetection();
    }
}
