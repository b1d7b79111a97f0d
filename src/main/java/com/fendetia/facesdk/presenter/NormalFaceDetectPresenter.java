package com.fendetia.facesdk.presenter;

import android.app.Activity;
import android.os.Handler;

import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.mvpview.NormalFaceDetectView;
import com.fendetia.facesdk.net.MsdkAppGetAttributes;
import com.fendetia.facesdk.net.MsdkGetAttributes;

/**
 * Drives the face-features screen: the captured face goes to user/get_attributes with the cached
 * access token when a user is logged in, else to app/get_attributes; the reply ends the screen with
 * result 112 and "facedata".
 */
public class NormalFaceDetectPresenter {
    NormalFaceDetectView view;
    Activity activity;
    UserInfo userInfo = UserInfo.getInstance();
    /** Binds to the creating thread's Looper: create the presenter on the UI thread. */
    Handler mHandler = new Handler();

    public NormalFaceDetectPresenter(NormalFaceDetectView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    /** Sends the captured face with the face box the capture cached. */
    public void getCommonEmotion() {
        String accessToken = Cache.getCached(activity, "access_token");
        String position = Cache.getCached(activity, "facesfeature");
        if (accessToken.equals("")) {
            new MsdkAppGetAttributes(activity, userInfo.mAppToken, Cache.getCached(activity, "device_id"), view.getFile(), "none", position,
                    new AppAttributesSuccessCallback(this), new NormalDetectFailHandler(this));
        } else {
            new MsdkGetAttributes(activity, userInfo.mAppToken, accessToken, view.getFile(), "none", position,
                    new AttributesSuccessCallback(this), new AttributesFailCallback(this));
        }
    }

    /** The app token expired on the user's request: the same dialog as on the app's. */
    void retryAuthentication() {
        handleTokenError();
    }

    /** Retry asks a new app token and sends again; back ends the screen with 106. */
    void handleTokenError() {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialogUtil.showMessageDialog(activity, MResource.getStringId(activity, "superid_tips_apptokenfail"),
                MResource.getStringId(activity, "superid_action_retry"), MResource.getStringId(activity, "superid_action_back"),
                new NormalDetectTokenRetryListener(this), new NormalDetectCancelListener(this));
    }
}
