/*
 * Avatar-upload error handler that ends the loading state and shows a dialog offering retry, which
 * re-uploads the pending avatar, or back, which closes the screen with result 106.
 */
package com.fendetia.superiddemo;

import android.app.AlertDialog;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.superiddemo.request.AvatarUploadErrorCallback;

class NetErrorDialogCallback implements AvatarUploadErrorCallback {

    final Aty_EditUserinfo activity;

    NetErrorDialogCallback(Aty_EditUserinfo activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode) {
        activity.setLoading(false);
        // setCancelable(false) stops Back or outside taps from dismissing it, so one of the two
        // buttons must be chosen; texts are looked up by name through MResource.
        new AlertDialog.Builder(activity).setMessage(
                MResource.getIdByName(activity.getApplication(),
                        "string",
                        "superid_tips_neterror")).setCancelable(false)
                .setPositiveButton(
                        MResource.getIdByName(activity.getApplication(),
                                "string",
                                "superid_action_retry"),
                        new NetErrorRetryListener(this)).setNegativeButton(
                MResource.getIdByName(activity.getApplication(),
                        "string",
                        "superid_action_back"),
                new NetErrorBackListener(this)).show();
    }

}
