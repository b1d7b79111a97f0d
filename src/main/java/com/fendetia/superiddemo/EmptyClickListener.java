/*
 * Click handler with an empty body, so attaching it makes a view take clicks without any effect.
 */
package com.fendetia.superiddemo;

import android.view.View;
import android.view.View.OnClickListener;

class EmptyClickListener implements OnClickListener {

    final Aty_UserCenter activity;

    EmptyClickListener(Aty_UserCenter activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
    }

}
