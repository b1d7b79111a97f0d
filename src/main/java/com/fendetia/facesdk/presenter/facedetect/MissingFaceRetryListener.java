/*
 * OK handler for the missing-face dialog that SignupFailCallback shows on error 1012: it hides the
 * view's container and starts face detection again, so the user rescans.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

import com.fendetia.facesdk.common.AlertDialogUtil.OnClickOKListener;

class MissingFaceRetryListener implements OnClickOKListener {
    
    final SignupFailCallback parent;
    
    MissingFaceRetryListener(SignupFailCallback parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClickOK() {
        // 重新发起scan进行注册操作
        parent.manager.view.getViewContain().setVisibility(View.GONE);
        parent.manager.view.viewFaceDetection();
    }
}
