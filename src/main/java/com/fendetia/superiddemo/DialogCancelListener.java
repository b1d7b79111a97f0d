/*
 * Dialog button handler that only cancels its dialog; the user-center screen it holds is left as
 * it was.
 */
package com.fendetia.superiddemo;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class DialogCancelListener implements OnClickListener {

    final Aty_UserCenter activity;

    DialogCancelListener(Aty_UserCenter activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
