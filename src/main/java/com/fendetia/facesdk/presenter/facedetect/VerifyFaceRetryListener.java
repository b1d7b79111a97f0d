/*
 * OK handler for verify error 1012: it logs event 306, hides the container, re-enables the login
 * view's widgets with wigetEnable and restarts face detection. Its body matches
 * VerifyLoginRetryListener, which is used for error 1020.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.view.View;

import com.fendetia.facesdk.common.AlertDialogUtil.OnClickOKListener;

class VerifyFaceRetryListener implements OnClickOKListener {
    
    final VerifyFailCallback parent;
    
    VerifyFaceRetryListener(VerifyFailCallback parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClickOK() {
        // 重新发起scan进行验证操作
        parent.interactor.mEAnalytics.addEvent("306");
        parent.interactor.view.getViewContain().setVisibility(View.GONE);
        parent.interactor.view.getLoginView().wigetEnable();
        parent.interactor.view.viewFaceDetection();
    }
}
