package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;

/**
 * Same effect as FaceDetectExitListener: logs 305 and ends with result 121. It is reached from the
 * 1018 dialog.
 */
class RequestTokenExitListener implements AlertDialogUtil.OnClickOKListener {
    final RequestTokenFailCallback parent;

    RequestTokenExitListener(RequestTokenFailCallback requestTokenFailCallback) {
        parent = requestTokenFailCallback;
    }

    @Override
    public void onClickOK() {
        parent.manager.mEAnalytics.addEvent("305");
        parent.manager.view.setResultCode(121);
    }
}
