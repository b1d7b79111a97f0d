/*
 * OK-button listener for the dialog shown when the request token call fails with error 1015; it
 * logs event 317 and sets result code 117.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.AlertDialogUtil;

class IdExistOkListener implements AlertDialogUtil.OnClickOKListener {
    final RequestTokenFailCallback parent;

    IdExistOkListener(RequestTokenFailCallback requestTokenFailCallback) {
        parent = requestTokenFailCallback;
    }

    @Override
    public void onClickOK() {
        // 317:身份号已存在,点击确定
        parent.manager.mEAnalytics.addEvent("317");
        parent.manager.view.setResultCode(117);
    }
}
