/*
 * On a successful app-attributes reply, shows the success tip with its image, returns the whole
 * JSON reply as the string extra facedata with result code 112, and finishes the
 * NormalFaceDetectPresenter's activity.
 */
package com.fendetia.facesdk.presenter;

import android.content.Intent;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkAppGetAttributes.SuccessCallback;

import org.json.JSONObject;

class AppAttributesSuccessCallback implements SuccessCallback {

	final NormalFaceDetectPresenter presenter ;
	AppAttributesSuccessCallback( NormalFaceDetectPresenter presenter ) {
		this.presenter = presenter ;
	}
	
	@Override
	public void onSuccess(JSONObject response) {
        this.presenter.view.showLoadingNext(this.presenter.activity.getString( MResource.getStringId(this.presenter.activity, "superid_tips_getsuccess") )
                , this.presenter.view.getLoadingView().mResAlertSuccessImg);
        Intent intent = new Intent();
        intent.putExtra("facedata", String.valueOf(response));
        this.presenter.activity.setResult(112, intent);
        this.presenter.activity.finish();
	}

}
