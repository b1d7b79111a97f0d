/*
 * Success handler for deleting an app: it hands the screen's position back to the caller with
 * result code 200, then closes the screen.
 */
package com.fendetia.superiddemo;

import android.content.Intent;

import com.fendetia.superiddemo.request.DeleteAppSuccessCallback;

class AppInfoResultCallback implements DeleteAppSuccessCallback {

    final Aty_AppInfo activity;

    AppInfoResultCallback(Aty_AppInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int responseCode) {
        Intent intent = new Intent();
        intent.putExtra("position", activity.position);
        // setResult comes before finish so the result is attached when the screen closes.
        activity.setResult(200, intent);
        activity.finish();
    }

}
