package com.fendetia.superiddemo;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class GenderSelectListener implements OnClickListener {

    final Aty_EditUserinfo activity;

    GenderSelectListener(Aty_EditUserinfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Set before the switch, so an index other than 0 or 1 still marks a change without
        // altering gender.
        activity.genderChanged = true;
        switch (which) {
            case 0:
                activity.genderView.setText("男");
                activity.gender = "male";
                break;
            case 1:
                activity.genderView.setText("女");
                activity.gender = "female";
                break;
        }
    }

}
