/*
 * Drives the token step after face authentication. accessToken logs an event, shows loading and
 * starts an MsdkAccessToken request with the cached app token. Its success callback stores the
 * results and may call updateAppInfo, which passes the app info to SuperID with its own success
 * and failure handlers.
 */
package com.fendetia.facesdk.presenter;

import android.app.Activity;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.mvpview.AuthView;
import com.fendetia.facesdk.net.MsdkAccessToken;

import java.io.File;

public class AuthPresenter {

	AuthView view ;
	Activity activity;
	/**
	 * Analytics recorder for the activity; AccessTokenSuccessCallback also logs through it.
	 */
	ExperientialAnalytics mEAnalytics ;

	public AuthPresenter( AuthView view , Activity activity ) {
        this.view = view ;
        this.activity = activity ;
        mEAnalytics = ExperientialAnalytics.getAnalyticsInstance(activity);
    }

    public void accessToken(final String info,final File bestPhotoFile, final String appInfo,String requestToken) {

        mEAnalytics.addEvent("107");
        view.showLoading("");
        // The failure handler receives every argument of this call, along with this presenter.
        new MsdkAccessToken(activity
                , Cache.getCached(activity, "app_token")
                , requestToken
                , UserInfo.getInstance().mAppUid
                , info
                , bestPhotoFile
                , new AccessTokenSuccessCallback(this, appInfo), new AuthTokenFailHandler(this, info, bestPhotoFile, appInfo, requestToken));
    }

    public void updateAppInfo(String appInfo) {
        mEAnalytics.addEvent("111");
        SuperID.updateAppInfo(activity, appInfo, new AuthIntSuccessHandler(this), new AuthUpdateFailHandler(this, appInfo));
    }

}
