/*
 * Success handler for fast signup: unless the activity is finishing, it shows the success image
 * and caches the returned uid, open id, access token and info together with the current user name.
 * It also stores the token expiry and sets result code 127.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.net.MsdkFastSignup;

import org.json.JSONObject;

class FastSignupSuccessCallback implements MsdkFastSignup.SuccessCallback {
    final SuperIDAccountManager manager;

    FastSignupSuccessCallback(SuperIDAccountManager superIDAccountManager) {
        manager = superIDAccountManager;
    }

    @Override
    public void onSuccess(JSONObject res) {
        // Returning early when the activity is finishing skips all caching and the result code.
        if (manager.activity.isFinishing()) {
            return;
        }
        manager.view.showLoadingNext("",
                manager.view.getLoadingView().mResAlertSuccessImg);
        Cache.saveCached(manager.activity,
                "uid", res.optString("app_uid"),
                "open_id", res.optString("open_id"),
                "access_token", res.optString("access_token"),
                "name", UserInfo.getInstance().mName,
                "info", res.optString("info"));
        // The expiry goes through the int cache call, and a missing "expired" key stores 0.
        Cache.saveIntCached(manager.activity, "access_token_expired", res.optInt("expired"));
        manager.view.setResultCode(127);
    }
}
