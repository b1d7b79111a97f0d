/*
 * Runnable that ends the edit screen's loading state. It optionally steps the view switcher back
 * one child before hiding both the progress bar and the switcher.
 */
package com.fendetia.superiddemo;

import android.view.View;

class EditUserinfoViewSwitcher implements Runnable {
    final boolean flipBack;
    final Aty_EditUserinfo activity;

    EditUserinfoViewSwitcher(Aty_EditUserinfo activity, boolean flipBack) {
        this.activity = activity;
        this.flipBack = flipBack;
    }

    @Override
    public void run() {
        if (flipBack) {
            activity.viewSwitcher.showPrevious();
        }
        activity.progressBar.setVisibility(View.GONE);
        activity.viewSwitcher.setVisibility(View.GONE);
    }
}
