/*
 * Animation listener for the welcome screen: when the animation ends it opens the login screen if
 * the cached access token is empty, otherwise the user center, and then closes itself.
 */
package com.fendetia.superiddemo;

import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.fendetia.facesdk.common.Cache;

class WelcomeAnimationListener implements AnimationListener {

    final Aty_Welcome activity;

    WelcomeAnimationListener(Aty_Welcome activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // equals is called on the cached value, so getCached must return a non-null string here.
        if (Cache.getCached(activity, "access_token").equals(""))
            activity.startActivity(new Intent(activity, Aty_Login.class));
        else
            activity.startActivity(new Intent(activity, Aty_UserCenter.class));
        // Finishing after starting the next screen removes the welcome screen from the back stack.
        activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }

}
