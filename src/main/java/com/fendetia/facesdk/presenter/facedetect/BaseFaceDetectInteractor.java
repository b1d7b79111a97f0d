/*
 * Base for the face-detect interactors. It holds the view, the activity, the analytics recorder
 * and a Handler that the callback classes in this package reach through it. It also shows the
 * shared network-error dialog, whose retry and back buttons forward to a CallBack's onOK and
 * onCancel through OkCallbackListener and CancelCallbackListener.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;

import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.mvpview.FaceDetectView;

public abstract class BaseFaceDetectInteractor {
    public ExperientialAnalytics mEAnalytics;
    FaceDetectView view;
    boolean landscape;
    Activity activity;
    /**
     * The Handler is created with the object, so it binds to the looper of the constructing
     * thread; callbacks post their delayed follow-up steps on it.
     */
    protected Handler mHandler = new Handler();

    public BaseFaceDetectInteractor(FaceDetectView view, Activity activity, ExperientialAnalytics eAnalytics) {
        this.view = view;
        this.activity = activity;
        mEAnalytics = eAnalytics;
        // The value is read once and never updated.
        landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    protected void showMessageDialog(final BaseFaceDetectInteractor.CallBack callback) {
        AlertDialogUtil.showMessageDialog(activity, MResource.getStringId(activity, "superid_tips_neterror"), MResource.getStringId(activity, "superid_action_retry")
                , MResource.getStringId(activity, "superid_action_back"), new OkCallbackListener(this, callback), new CancelCallbackListener(this, callback));
    }

    /**
     * Actions for the network-error dialog: onOK runs on retry, onCancel on back.
     */
    public interface CallBack {
        void onOK();

        void onCancel();
    }
}
