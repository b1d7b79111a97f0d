/*
 * Handles a failed hack-detection request by its error_code. Code 1023 shows the need-hack-detect
 * message with the failure image and posts HackDetectRetryRunnable after 500 ms. Any other code
 * logs "410" and, unless the activity is finishing, offers the network-error retry dialog.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkHackDetect;

import org.json.JSONObject;

class HackDetectFailCallback implements MsdkHackDetect.FailCallback {
    final SuperIDAccountManager manager;

    HackDetectFailCallback(SuperIDAccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFail(JSONObject response) {
        // optInt gives 0 when error_code is missing or not a number, and that value falls to the
        // default branch.
        switch (response.optInt("error_code")) {
            case 1023:
                manager.mEAnalytics.addEvent("414");
                manager.view.showLoadingNext(manager.activity.getString(MResource.getStringId(manager.activity, "superid_need_hack_detect")),
                        manager.view.getLoadingView().mResAlertFailImg);
                manager.view.hideLoading(true);
                manager.mHandler.postDelayed(new HackDetectRetryRunnable(this), 500);
                break;
            default:
                manager.mEAnalytics.addEvent("410");
                if (!manager.activity.isFinishing()) {
                    manager.showMessageDialog(new HackDetectRetryCallBack(this));
                }
                break;
        }
    }
}
