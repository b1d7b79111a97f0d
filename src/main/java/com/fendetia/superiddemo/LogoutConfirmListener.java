/*
 * Dialog confirm handler that logs the face account out, caches "showactive" as "y", opens the
 * login screen and closes the user center.
 */
package com.fendetia.superiddemo;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;

class LogoutConfirmListener implements OnClickListener {

    final Aty_UserCenter activity;

    LogoutConfirmListener(Aty_UserCenter activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SuperID.faceLogout(activity.context);
        Cache.saveCached(activity.context,
                "showactive", "y");
        Intent intent = new Intent(activity.context, Aty_Login.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
