/*
 * Failure handler for the fast signup request: it shows the loading view's failure image, then
 * returns the server's error_code and message as data with result code 128.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.content.Intent;

import com.fendetia.facesdk.net.MsdkFastSignup;

import org.json.JSONObject;

class FastSignupFailCallback implements MsdkFastSignup.FailCallback {
    final SuperIDAccountManager manager;

    FastSignupFailCallback(SuperIDAccountManager superIDAccountManager) {
        manager = superIDAccountManager;
    }

    @Override
    public void onFail(JSONObject res) {
        // 处理失败情况
        manager.view.showLoadingNext("",
                manager.view.getLoadingView().mResAlertFailImg);
        Intent result = new Intent();
        // optInt and optString fall back to 0 and an empty string when a key is missing, so the
        // result always carries both extras.
        result.putExtra("error_code", res.optInt("error_code"));
        result.putExtra("message", res.optString("message"));
        manager.view.setResultData(128, result);
    }
}
