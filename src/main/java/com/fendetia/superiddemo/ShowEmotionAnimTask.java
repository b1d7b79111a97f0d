/*
 * Runnable that shows the emotion screen's name view and attaches a fade animation with
 * setAnimation, which, unlike startAnimation, does not start it at once.
 */
package com.fendetia.superiddemo;

import android.view.View;

class ShowEmotionAnimTask implements Runnable {

    final Aty_AppGetFaceEmotion activity;

    ShowEmotionAnimTask(Aty_AppGetFaceEmotion activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.nameView.setVisibility(View.VISIBLE);
        activity.nameView.setAnimation(Aty_AppGetFaceEmotion
                .createFadeAnimation(activity.context));
    }

}
