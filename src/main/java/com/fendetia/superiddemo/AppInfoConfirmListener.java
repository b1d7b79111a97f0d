/*
 * Dialog button handler that, whichever button index is passed, asks the owning app-info screen to
 * unbind its app through unbindApp.
 */
package com.fendetia.superiddemo;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class AppInfoConfirmListener implements OnClickListener {

    final Aty_AppInfo activity;

    AppInfoConfirmListener(Aty_AppInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.unbindApp();
    }

}
