/*
 * After the app token has been fetched again from the retry dialog, this runs the authorization
 * check again. If the original check used a token, it checks by that token. Otherwise it reloads
 * the cached "app_token" into UserInfo and checks by the manager's current phone.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.UserInfo;

class AppTokenSuccessCallback implements SuperID.SuccessCallback {

    final RetryTokenCallBack parent;

    AppTokenSuccessCallback(RetryTokenCallBack parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String token) {
        if (parent.parent.token != null) {
            parent.parent.manager.isUserAuth(null, parent.parent.token);
        } else {
            UserInfo.getInstance().mAppToken = Cache.getCached(parent.parent.manager.activity, "app_token");
            parent.parent.manager.isUserAuth(parent.parent.manager.getPhoneString(), null);
        }
    }
}
