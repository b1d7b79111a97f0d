/*
 * Runnable that reveals the retry and share buttons on the emotion screen and starts a separately
 * created fade animation on each, so both fade in together.
 */
package com.fendetia.superiddemo;

import android.view.View;

class ShowEmotionButtonsTask implements Runnable {

    final Aty_AppGetFaceEmotion activity;

    ShowEmotionButtonsTask(Aty_AppGetFaceEmotion activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.retryButton.setVisibility(View.VISIBLE);
        activity.shareButton.setVisibility(View.VISIBLE);
        activity.retryButton.startAnimation(Aty_AppGetFaceEmotion
                .createFadeAnimation(activity));
        activity.shareButton.startAnimation(Aty_AppGetFaceEmotion
                .createFadeAnimation(activity));
    }

}
