/*
 * Dialog button handler that finishes the edit-profile activity without saving anything itself and
 * ignores which button fired.
 */
package com.fendetia.superiddemo;

import android.content.DialogInterface;

class EditUserinfoFinishListener implements DialogInterface.OnClickListener {
    final Aty_EditUserinfo activity;

    EditUserinfoFinishListener(Aty_EditUserinfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
