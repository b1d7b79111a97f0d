/*
 * On a successful attributes reply, shows the success tip and image, puts the full JSON reply in
 * the facedata string extra, sets result code 112 and finishes the activity, doing the same steps
 * as AppAttributesSuccessCallback.
 */
package com.fendetia.facesdk.presenter;

import android.content.Intent;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkGetAttributes.SuccessCallback;

import org.json.JSONObject;

class AttributesSuccessCallback implements SuccessCallback {

	final NormalFaceDetectPresenter presenter ;
	AttributesSuccessCallback( NormalFaceDetectPresenter presenter ) {
		this.presenter = presenter ;
	}
	
	@Override
	public void onSuccess(JSONObject response) {
		this.presenter.view.showLoadingNext(this.presenter.activity.getString(MResource.getStringId(this.presenter.activity, "superid_tips_getsuccess"))
                , this.presenter.view.getLoadingView().mResAlertSuccessImg);
        Intent intent = new Intent();
        intent.putExtra("facedata", String.valueOf(response));
        this.presenter.activity.setResult(112, intent);
        this.presenter.activity.finish();
	}

}
