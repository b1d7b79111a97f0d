/*
 * Dialog button handler on the edit-profile screen that cancels only the dialog and leaves the
 * activity open.
 */
package com.fendetia.superiddemo;

import android.content.DialogInterface;

class EditUserinfoCancelListener implements DialogInterface.OnClickListener {
    final Aty_EditUserinfo activity;

    EditUserinfoCancelListener(Aty_EditUserinfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
