/*
 * Runnable whose only action is to finish the feedback activity when it runs.
 */
package com.fendetia.superiddemo;

class FeedbackFinishRunnable implements Runnable {
    final Aty_Feedback activity;

    FeedbackFinishRunnable(Aty_Feedback activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
