/*
 * Maps attribute-request failure codes to outcomes for NormalFaceDetectPresenter. Code 1006
 * retries authentication and 1016 finishes with result 117. Code 1017 shows a frozen-account tip
 * and runs FrozenAccountRunnable on the presenter's handler 500 ms later. Code 1018 shows an
 * auditing dialog whose OK button ends the flow through AuditingDialogOkListener. Any other code
 * becomes the activity result unchanged.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkGetAttributes.FailCallback;

class AttributesFailCallback implements FailCallback {

	final NormalFaceDetectPresenter presenter ;
	AttributesFailCallback( NormalFaceDetectPresenter presenter ) {
		this.presenter = presenter ;
	}
	
	@Override
	public void onFail(int code) {
        switch (code) {
            case 1006:
                this.presenter.retryAuthentication();

                break;
            case 1016:
                this.presenter.activity.setResult(117);
                this.presenter.activity.finish();
                break;
            case 1017:

                this.presenter.view.showLoadingNext(this.presenter.activity.getString(MResource.getStringId(this.presenter.activity, "superid_tips_accounthasbeenfrozen"))
                        , this.presenter.view.getLoadingView().mResAlertFailImg);
                this.presenter.mHandler.postDelayed( new FrozenAccountRunnable(this), 500);
                break;
            case 1018:
                // 待审核，弹出提示框
            	if (this.presenter.activity.isFinishing()) {
                    return;
				}
            	AlertDialogUtil.showSigleButtonDialog( this.presenter.activity, MResource.getStringId(this.presenter.activity, "superid_tips_auditing")
                        , MResource.getStringId(this.presenter.activity, "superid_action_sure")
                        , new AuditingDialogOkListener(this) );
                break;
            default:
            	this.presenter.activity.setResult(code);
            	this.presenter.activity.finish();
                // 其他错误代码直接原样返回并finish当前activity
                break;
        }
	}
	
}
