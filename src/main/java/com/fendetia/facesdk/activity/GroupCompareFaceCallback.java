/*
 * Runs when FaceRegistView reports a face: it calls requestFacesData on Aty_BaseGroupCompare,
 * pauses detection, then sends face.jpg from SDKConfig.PICPATH to MsdkGroupCompare with the cached
 * app_token, group_id and source_app_id. The result returns through GroupCompareSuccessHandler or
 * GroupCompareFailHandler. Both reach the activity through this callback's compare field.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkGroupCompare;

import java.io.File;

class GroupCompareFaceCallback implements com.fendetia.facesdk.view.FaceRegistView.IFaceCallback {
	final Aty_BaseGroupCompare compare;

	GroupCompareFaceCallback(Aty_BaseGroupCompare aty_BaseGroupCompare) {
		compare = aty_BaseGroupCompare;
	}

	@Override
	public void faceCallback() {
		compare.requestFacesData();
		// Stops further detection and hides the camera preview while the
		// request runs.
		compare.mIsFaceDete = false;
		compare.mSurfaceView.setVisibility(View.INVISIBLE);
		File file = new File(SDKConfig.PICPATH + "/face.jpg");
		new MsdkGroupCompare(compare, Cache.getCached(compare.mContext, "app_token"), compare.group_id,
				compare.source_app_id, file, new GroupCompareSuccessHandler(this), new GroupCompareFailHandler(this));
	}
}
