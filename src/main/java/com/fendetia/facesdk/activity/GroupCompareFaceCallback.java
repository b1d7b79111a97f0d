package com.fendetia.facesdk.activity;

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
		// Stops further detection and hides the camera preview (4 is View.INVISIBLE) while the
		// request runs.
		compare.mIsFaceDete = false;
		compare.mSurfaceView.setVisibility(4);
		// Sends face.jpg from SDKConfig.PICPATH with the cached app token; the two handlers
		// receive the result.
		File file = new File(SDKConfig.PICPATH + "/face.jpg");
		Aty_BaseGroupCompare aty_basegroupcompare = compare;
		String s = Cache.getCached(compare.mContext, "app_token");
		String s1 = compare.group_id;
		String s2 = compare.source_app_id;
		File file1 = file;
		com.fendetia.facesdk.net.MsdkGroupCompare.SuccessCallback successcallback = new GroupCompareSuccessHandler(this);
    new MsdkGroupCompare(aty_basegroupcompare, s, s1, s2, file1,
				successcallback, new GroupCompareFailHandler(this));
	}
}
