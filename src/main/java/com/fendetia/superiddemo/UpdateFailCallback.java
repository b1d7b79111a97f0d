/*
 * Failure callback for the WeChat profile update; its body is empty, so no failure code has any
 * effect.
 */
package com.fendetia.superiddemo;

import com.fendetia.facesdk.SuperID.IntFailCallback;

class UpdateFailCallback implements IntFailCallback {

    final UserInfoUpdateHandler parent;

    UpdateFailCallback(UserInfoUpdateHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onFail(int resCode) {
    }

}
