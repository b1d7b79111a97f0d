/*
 * Dialog button handler that only cancels the dialog it was clicked in; it makes no call on the
 * app-info screen it holds.
 */
package com.fendetia.superiddemo;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class AppInfoDismissListener implements OnClickListener {

    final Aty_AppInfo activity;

    AppInfoDismissListener(Aty_AppInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
