package com.fendetia.superiddemo;

import com.fendetia.facesdk.SuperID.IntFailCallback;

/**
 * Failure callback tied to the UserInfoUpdateHandler given at construction.
 */
class SuperIdFailCallback implements IntFailCallback {
    final UserInfoUpdateHandler host;

    SuperIdFailCallback(UserInfoUpdateHandler host) {
        this.host = host;
    }

    @Override
    public void onFail(int failCode) {
    }
}
