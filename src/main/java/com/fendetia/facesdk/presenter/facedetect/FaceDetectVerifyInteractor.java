/*
 * Runs face verification. verify shows loading, then sends the view's face file, the app token
 * from UserInfo and the cached "access_token" through MsdkVerify. The results go to
 * VerifySuccessCallback and VerifyFailCallback, each holding this interactor.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.app.Activity;

import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.mvpview.FaceDetectView;
import com.fendetia.facesdk.net.MsdkVerify;

public class FaceDetectVerifyInteractor extends BaseFaceDetectInteractor {
    int retryCount;

    public FaceDetectVerifyInteractor(FaceDetectView view, Activity activity, ExperientialAnalytics eAnalytics) {
        super(view, activity, eAnalytics);
    }

    public void verify() {
        view.showLoading("");
        new MsdkVerify(activity, view.getFile(), UserInfo.getInstance().mAppToken, Cache.getCached(activity, "access_token"),
                new VerifySuccessCallback(this), new VerifyFailCallback(this));
    }
}
