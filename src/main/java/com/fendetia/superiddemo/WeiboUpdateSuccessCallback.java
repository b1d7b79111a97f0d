/*
 * Success callback for the Weibo profile update; its body is empty, and loading ends in the Weibo
 * avatar callback.
 */
package com.fendetia.superiddemo;

import com.fendetia.facesdk.SuperID.IntSuccessCallback;

class WeiboUpdateSuccessCallback implements IntSuccessCallback {

    final UserInfoUpdateHandler parent;

    WeiboUpdateSuccessCallback(UserInfoUpdateHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(int code) {
    }

}
