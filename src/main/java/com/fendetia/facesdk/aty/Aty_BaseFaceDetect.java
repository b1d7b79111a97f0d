/*
 * Base activity for camera face-detection screens. initFaceDetect binds the layout views by
 * resource name, starts the shared accelerometer, sizes the face view to a 3:4 rectangle and
 * registers a detection callback, after which facedetection shows the preview surface and posts a
 * start runnable. A double tap toggles a night-mode overlay: showing it stops the repeating
 * no-face tip timer and animations, and hiding it restarts them. Lifecycle methods pause and
 * resume the camera preview and accelerometer. initFaceDetect must run before facedetection,
 * pause, resume, destroy or a double tap, since each of these uses the views and helpers it sets
 * up.
 */
package com.fendetia.facesdk.aty;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SAnimation;
import com.fendetia.facesdk.common.ScreenModeUtils;
import com.fendetia.facesdk.common.Utils;
import com.fendetia.facesdk.view.FaceRegistView;
import com.selvito.androidapi.face.Accelerometer;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class Aty_BaseFaceDetect extends Aty_BaseActivity {
    protected Context context;

    /**
     * The user's last double-tap choice, which onResume and facedetection apply again; nightModeOn
     * instead tracks whether the overlay is showing right now.
     */
    private boolean nightModeRequested = false;
    private ScreenModeUtils screenModeUtils;
    boolean nightModeOn = false;
    private View nightModeView;
    private Timer hideTimer;
    private TimerTask hideTimerTask;
    /**
     * Time in milliseconds of the first tap of a possible double tap; it is 0 until the first tap
     * ever seen.
     */
    private long firstTapTime;
    private long secondTapTime;
    boolean touchEnabled = true;
    /**
     * Static reference to the most recent activity that ran initFaceDetect; this class sets it but
     * never clears it.
     */
    public static Aty_BaseFaceDetect instance = null;
    /**
     * Drawable resource ids resolved by name in initFaceDetect and exposed to subclasses along
     * with dialog_icon.
     */
    protected int superid_common_alert_success_img;
    protected int superid_common_alert_fail_img;

    /* view */
    protected FaceRegistView mFaceRegistView;
    protected SurfaceView infoSurfaceView;
    protected ViewSwitcher msSwitcher;
    TextView noFaceTips;
    ImageView scanFaceBg;
    protected ImageView dialog_icon;
    protected View contain;
    protected TextView loadingtext;
    protected TextView loadingresult;
    protected TextView bartitle;
    protected ProgressBar loadingprogress;

    protected File file;
    protected Handler handler = new Handler();
    /**
     * When true, onResume also starts mFaceRegistView.thread; nothing in this class sets it.
     */
    protected boolean isfacedete = false;
    /**
     * Static and shared by all instances; each initFaceDetect call replaces it with a new started
     * Accelerometer.
     */
    public static Accelerometer acc;
    /**
     * Gates every eAnalytics.addEvent call in this class.
     */
    protected boolean adddata = false;

    // 动画切换
    private void showNightMode() {
        if (adddata) {
            eAnalytics.addEvent("104");
        }
        // The screen mode is switched before the overlay fades in, and the tip timer is stopped so
        // NoFaceTipsTask does not keep firing while night mode is on.
        screenModeUtils.setOnNightMode();
        nightModeOn = true;
        nightModeView.setVisibility(View.VISIBLE);
        Animation animation = SAnimation.alphaShow();
        nightModeView.setAnimation(animation);
        stopAnimations();
    }

    private void hideNightMode(boolean doAnimate) {
        if (adddata) {
            eAnalytics.addEvent("105");
        }
        nightModeOn = false;
        Animation animation = SAnimation.alphaHide();
        nightModeView.setAnimation(animation);
        nightModeView.setVisibility(View.GONE);
        screenModeUtils.setOffNightMode();

        // Every caller in this class passes true, so leaving night mode always restarts the tip
        // timer.
        if (doAnimate) {
            scheduleHideTimer();
        }
    }

    private void scheduleHideTimer() {
        // Any earlier timer and task are cancelled first so that only one NoFaceTipsTask is ever
        // scheduled.
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        if (hideTimerTask != null) {
            hideTimerTask.cancel();
            hideTimerTask = null;
        }
        // A cancelled Timer cannot take new tasks, so a fresh one is built each time; its task
        // runs on the Timer's own background thread, not the UI thread.
        hideTimer = new Timer();
        hideTimerTask = new NoFaceTipsTask(this);
        // First run after 6000 ms, then every 7200 ms until cancelled.
        hideTimer.schedule(hideTimerTask, 6000, 7200);
    }

    final void stopAnimations() {
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        if (hideTimerTask != null) {
            hideTimerTask.cancel();
            hideTimerTask = null;
        }

        // Needs initFaceDetect to have bound noFaceTips and scanFaceBg.
        noFaceTips.clearAnimation();
        scanFaceBg.clearAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // method
    // ///////////////////////////////////////////////////////////////////////////////////////////
    protected void facedetection() {
        if (adddata) {
            eAnalytics.addEvent("101");
        }
        // With night mode requested the overlay is shown again, which also stops the tip timer;
        // otherwise the tip timer is restarted.
        if (nightModeRequested) {
            showNightMode();
            nightModeRequested = true;
        } else {
            scheduleHideTimer();
        }
        // Turns double-tap handling on again for this detection round.
        touchEnabled = true;
        infoSurfaceView.setVisibility(View.VISIBLE);
        // The detection start is deferred by 100 ms through the handler, so it runs on a later
        // pass of the handler's thread.
        handler.postDelayed(new DetectStartRunnable(this), 100);
    }

    protected void initFaceDetect() {
        instance = this;
        acc = new Accelerometer(this);
        acc.start();
        screenModeUtils = new ScreenModeUtils(context);
        // Views and drawables are looked up by name at runtime through MResource rather than by
        // compiled resource constants.
        nightModeView = findViewById(MResource.getIdByName(getApplication(), "id", "nightmodeview"));

        mFaceRegistView = (FaceRegistView) findViewById(MResource.getIdByName(getApplication(), "id", "mFaceRegistView"));
        infoSurfaceView = (SurfaceView) findViewById(MResource.getIdByName(getApplication(), "id", "infoSurfaceView"));
        noFaceTips = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "t_nofacetips"));
        scanFaceBg = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "scanfacebg"));
        contain = findViewById(MResource.getIdByName(getApplication(), "id", "camerashade"));
        loadingprogress = (ProgressBar) findViewById(MResource.getIdByName(getApplication(), "id", "progress"));
        bartitle = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "bar_title"));
        loadingresult = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "loadingresult"));
        loadingtext = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "loadingtitle"));
        dialog_icon = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "dialog_icon"));
        msSwitcher = (ViewSwitcher) findViewById(MResource.getIdByName(getApplication(), "id", "logindialog_view_switcher"));
        superid_common_alert_success_img = MResource.getIdByName(getApplication(), "drawable", "superid_common_alert_success_img");
        superid_common_alert_fail_img = MResource.getIdByName(getApplication(), "drawable", "superid_common_alert_fail_img");
        mFaceRegistView.setSurfaceView(infoSurfaceView);
        ViewGroup.LayoutParams lp = mFaceRegistView.getLayoutParams();
        // Height comes from the first element of Utils.getScreenSizeArray and width is
        // height*480/640; multiplying before dividing keeps integer precision, e.g. 1920 gives
        // 1920*480/640 = 1440.
        lp.height = Utils.getScreenSizeArray(this)[0];
        lp.width = lp.height * 480 / 640;
        mFaceRegistView.setLayoutParams(lp);

        mFaceRegistView.setFaceCallback(new DetectFaceCallback(this));
    }

    protected void mFaceCallback() {

    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // override activity method
    // ///////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onDestroy() {
        // The captured image file is removed if it exists, then timers stop before the camera is
        // reset.
        if (file != null && file.exists()) {
            file.delete();
        }
        stopAnimations();
        mFaceRegistView.resetCamera();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        mFaceRegistView.pause();
        mFaceRegistView.stopPreview();
        acc.stop();
        // Leaving night mode here restarts the tip timer, but nightModeRequested is kept, so
        // onResume shows the overlay again and stops that timer once more.
        if (nightModeOn) {
            hideNightMode(true);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        acc.start();
        // An exception from any step is swallowed and skips the remaining steps, including the
        // night-mode reapply.
        try {
            mFaceRegistView.onStartPreview(this);
            mFaceRegistView.startPreview();
            mFaceRegistView.detection();
            if (isfacedete) {
                mFaceRegistView.thread.start();
            }
            if (nightModeRequested) {
                showNightMode();
            }
        } catch (Exception e) {
        }
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // touch event
    // ///////////////////////////////////////////////////////////////////////////////////////////
    private int count; // 点击的次数

    /**
     * Double-tap detection: two ACTION_DOWN events under 300 ms apart toggle night mode and record
     * the choice in nightModeRequested.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (touchEnabled) {
                    // A gap over 300 ms since the first tap resets the count. Taps at 1000 and
                    // 1200 ms give count 2 with a 200 ms gap and toggle; taps at 1000 and 1400 ms
                    // reset, so 1400 becomes the new first tap. A third quick tap reaches count 3,
                    // which matches neither branch.
                    if (firstTapTime != 0 && System.currentTimeMillis() - firstTapTime > 300) {
                        count = 0;
                    }
                    count++;
                    if (count == 1) {
                        firstTapTime = System.currentTimeMillis();
                    } else if (count == 2) {
                        secondTapTime = System.currentTimeMillis();
                        if (secondTapTime - firstTapTime < 300) { // 双击事件
                            if (!nightModeOn) {
                                showNightMode();
                                nightModeRequested = true;
                            } else {
                                hideNightMode(true);
                                nightModeRequested = false;
                            }
                        }
                    }
                }
                break;

        }
        // Every touch event is consumed, whatever its action.
        return true;
    }

}
