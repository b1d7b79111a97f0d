/*
 * Error handler for unbinding an app: it shows a short failure toast whatever the error code and
 * leaves the app-info screen open.
 */
package com.fendetia.superiddemo;

import android.widget.Toast;

import com.fendetia.superiddemo.request.DeleteAppErrorCallback;

class UnbindFailCallback implements DeleteAppErrorCallback {

    final Aty_AppInfo activity;

    UnbindFailCallback(Aty_AppInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode) {
        Toast.makeText(activity.context, "解除绑定失败", Toast.LENGTH_SHORT).show();
    }

}
