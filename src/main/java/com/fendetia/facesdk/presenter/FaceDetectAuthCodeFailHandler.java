/*
 * Chooses how FaceDetectPresenter reacts to a failed auth-code request, keyed by the error code,
 * and does nothing once the activity is finishing. Code 1006 refreshes the app token, and its
 * success handler then repeats getAuthCode for the stored phone number. Codes 1010 and 1018 show
 * single-button dialogs whose listeners set the result code, 1016 sets result code 117 directly,
 * and 1017 hides loading and shows the lock guide for the number. Any other code logs event "410"
 * and shows the network-error dialog with retry.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkGetAuthCode;

/**
 * InetAuthCode请求失败回调
 */

class FaceDetectAuthCodeFailHandler implements MsdkGetAuthCode.FailCallback {
    final FaceDetectPresenter presenter;
    /**
     * Kept so that retries, whether after a token refresh or from the error dialog, ask for a code
     * for the same number.
     */
    final String phoneNumber;

    FaceDetectAuthCodeFailHandler(FaceDetectPresenter presenter, String phoneNumber) {
        this.presenter = presenter;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onFail(int errCode) {
        if (!presenter.activity.isFinishing()) {
            switch (errCode) {
                case 1006:
                    presenter.mEAnalytics.addEvent("406");
                    SuperID.requestApptoken(presenter.activity, new FaceDetectAuthCodeTokenSuccessHandler(this), new FaceDetectAuthCodeTokenFailHandler(this));
                    break;
                case 1010:
                    AlertDialogUtil.showSigleButtonDialog(presenter.activity, MResource.getStringId(presenter.activity, "superid_tips_codeoverlimit"), MResource.getStringId(presenter.activity, "superid_action_sure"), new FaceDetectCodeLimitOkListener(this));
                    break;
                case 1016:
                    presenter.mEAnalytics.addEvent("409");
                    presenter.view.setResultCode(117);
                    break;
                case 1017:
                    presenter.mEAnalytics.addEvent("402");
                    presenter.view.hideLoading(false);
                    presenter.view.showGuideLock(phoneNumber);
                    break;
                case 1018:
                    presenter.mEAnalytics.addEvent("403");
                    AlertDialogUtil.showSigleButtonDialog(presenter.activity, MResource.getStringId(presenter.activity, "superid_tips_auditing"), MResource.getStringId(presenter.activity, "superid_action_sure"), new FaceDetectGuideOkListener(this));
                    break;
                default:
                    presenter.mEAnalytics.addEvent("410");
                    presenter.showNetErrorDialog(new FaceDetectAuthCodeCallBack(this));
                    break;
            }
        }
    }
}
