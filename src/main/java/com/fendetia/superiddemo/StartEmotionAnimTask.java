/*
 * Runnable that makes the emotion screen's info layout visible and starts a newly created slide
 * animation on it.
 */
package com.fendetia.superiddemo;

import android.view.View;

class StartEmotionAnimTask implements Runnable {

    final Aty_AppGetFaceEmotion activity;

    StartEmotionAnimTask(Aty_AppGetFaceEmotion activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.infoLayout.setVisibility(View.VISIBLE);
        activity.infoLayout.startAnimation(Aty_AppGetFaceEmotion
                .createSlideAnimation(activity));
    }
}
