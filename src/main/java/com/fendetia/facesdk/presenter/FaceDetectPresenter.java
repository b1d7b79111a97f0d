/*
 * Coordinates the face detection screen. initTitle records the requested action, sets the title
 * and analytics event, then either fetches an app token or starts the flow through initStart.
 * Account operations such as login, sign-up, rebinding and thawing go to SuperIDAccountManager,
 * which reports action changes back through actionChange; face verification goes to
 * FaceDetectVerifyInteractor. The handler built on PresenterHandlerCallback receives the delayed
 * message 0 scheduled for action 9 and runs FaceCallBackRunnable. The action field is shared state
 * that initTitle, update and actionChange overwrite and initStart reads.
 */
package com.fendetia.facesdk.presenter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.mvpview.FaceDetectView;
import com.fendetia.facesdk.net.MsdkGetAuthCode;
import com.fendetia.facesdk.presenter.facedetect.FaceDetectVerifyInteractor;
import com.fendetia.facesdk.presenter.facedetect.SuperIDAccountManager;
import com.fendetia.facesdk.presenter.facedetect.SuperIDAccountManager.ActionChangeCallBack;

public class FaceDetectPresenter implements ActionChangeCallBack {

	SuperIDAccountManager accountManager ;
	FaceDetectVerifyInteractor verifyInteractor ;
	
	public ExperientialAnalytics mEAnalytics ;
    /**
     * Current flow code; initTitle may raise 1 to 11, and initStart handles 9 on its own path.
     */
    int action ;
    FaceDetectView view ;
    Activity activity;
    String savedKey,savedValue;
    /**
     * Starts at 3, the same count initTitle passes to showFakeIdTimer for action 9.
     */
    int fakeIdTimerSeconds = 3 ;
    /**
     * Built without a Looper argument, so it is bound to the thread that creates the presenter;
     * its messages go to PresenterHandlerCallback.
     */
    Handler mHandler = new Handler( new PresenterHandlerCallback( this )) ;

    public FaceDetectPresenter(FaceDetectView view, Activity activity) {
        this.view = view;
        this.activity = activity;

        this.mEAnalytics = ExperientialAnalytics.getAnalyticsInstance(activity.getApplicationContext());
        // The manager shares this view, activity and analytics, and is registered so that its
        // action changes update this presenter.
        accountManager = new SuperIDAccountManager(this.view, this.activity, this.mEAnalytics);
        accountManager.setActionChangeCallBack(this);
        verifyInteractor = new FaceDetectVerifyInteractor(this.view, this.activity, this.mEAnalytics);
    }

    /**
     * Returns without a dialog when the activity is finishing; otherwise the retry and back
     * buttons use listeners that both receive the given CallBack.
     */
    final void showNetErrorDialog(final CallBack callBack) {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialogUtil.showMessageDialog(activity, MResource.getStringId(activity, "superid_tips_neterror"),
                MResource.getStringId(activity, "superid_action_retry"),
                MResource.getStringId(activity, "superid_action_back"),
                new FaceDetectOkListener(this, callBack),
                new FaceDetectCancelListener(this, callBack));
    }

    @Override
    public void actionChange(int action) {
        // Called by SuperIDAccountManager; only the field changes and nothing on screen is
        // redrawn.
        this.action = action;
    }

    public void faceCallBack() {
        // FaceCallBackRunnable runs on mHandler 500 ms later.
        mHandler.postDelayed( new FaceCallBackRunnable(this), 500);
    }

	public void fastSignUp(String phone) {
        accountManager.fastSignUp(phone);
    }

    public void getAuthCode(final String phone) {
        view.getRegisterView().requestCode();
        // The code request is marked and the SMS button timer started before MsdkGetAuthCode is
        // sent with the cached app token; the failure handler also receives the phone.
        view.getRegisterView().setSMSBtnStarTime();
        new MsdkGetAuthCode(activity
                , UserInfo.getInstance().mAppToken
                , phone
                , new FaceDetectAuthCodeSuccessHandler(this)
                , new FaceDetectAuthCodeFailHandler(this, phone));
    }

    public void initStart() {
        // Action 9 always shows the fake-id guide and never checks the first-step flag.
        if (action == 9) {
            view.showGuideFakeId();
        } else {
            // Only the cached value "no" skips the guide; it is stored once the guide is shown.
            if (Cache.getCached(activity, "isfirststep").equals("no")) {
                view.viewFaceDetection();
            } else {
                view.showGuideStart();
                Cache.saveCached(activity, "isfirststep", "no");
            }
        }

    }

    public void initTitle(int action) {
        this.action = action;
        switch (action) {
            case 2:
                mEAnalytics.addEvent("192");
                /**初始化标题*/
                view.setTitleText(MResource.getStringId(activity, "superid_title_bundle"));
                break;
            case 3:
                mEAnalytics.addEvent("191");
                /**初始化标题*/
                view.setTitleText(MResource.getStringId(activity, "superid_title_verify"));
                break;
            case 9:
                /**初始化标题*/
                view.setTitleText(MResource.getStringId(activity, "superid_title_fakeid"));
                // Shows a count of 3 and schedules message 0 one second later for
                // PresenterHandlerCallback; removeMessage cancels it.
                view.showFakeIdTimer(3);
                mHandler.sendEmptyMessageDelayed( 0, 1000 );
                break;
            case 1:
                // Action 1 becomes 11 only when the onekeySignup right is granted and both the
                // cached phone and name are non-empty; with an empty name, for example, it stays
                // 1. In both cases the login title and event 193 are used.
                if ( SuperIDUtils.appActionRight(activity, "onekeySignup" )
                        && !TextUtils.isEmpty(UserInfo.getInstance().mAppPhone)
                        && !TextUtils.isEmpty(UserInfo.getInstance().mName)) {
                    this.action = 11;
                }
                mEAnalytics.addEvent("193");
                /**初始化标题*/
                view.setTitleText(MResource.getStringId(activity, "superid_title_login"));
                break;
            case 12:

                mEAnalytics.addEvent("193");
                /**初始化标题*/
                view.setTitleText(MResource.getStringId(activity, "superid_title_login"));
                break;
            default:
                // Unknown actions log an error and finish the view; the token check after the
                // switch still runs for them.
                DebugMode.error("" + activity.getResources().getString(MResource.getStringId(activity, "superid_tips_actionnull")));
                view.finish();
                break;
        }


        //如果AppToken为空，则请求AppToken，请求成功后会初始化业务
        if (UserInfo.getInstance().mAppToken.equals("")) {
            requestAppToken();
        } else {
            //否则直接初始化业务
            initStart();
        }

    }

	public void isUserAuth(String phone,String token) {
        accountManager.isUserAuth(phone, token);
    }

	public boolean ismIsJumpToAuth() {
        return accountManager.ismIsJumpToAuth();
    }

	public void login(String phone) {
        accountManager.login(phone);
    }

	public void oneKeySignup(String phone, String name){
        accountManager.oneKeySignup(phone, name);
    }

    public void removeMessage() {
        // Cancels only pending messages with code 0, the one scheduled for action 9; runnables
        // posted by faceCallBack stay queued.
        mHandler.removeMessages(0);
    }

	public void requestAppToken() {
        /**请求appToken */
        view.showLoading("" + activity.getResources().getString(MResource.getStringId(activity, "superid_tips_init")));
		SuperID.requestApptoken(activity, new FaceDetectTokenSuccessHandler(this), new FaceDetectTokenFailHandler(this));
    }

    public void requestRebundleAccount() {
        accountManager.reBindAccount();
    }

	public void saveInfo(String key, String value) {
        savedKey = key;
        savedValue = value;
    }

    public void setmFaceRebundleTime(int rebundleTime) {
        accountManager.setmFaceRebundleTime(rebundleTime);
    }

	public void signUp(String phone, String code) {
        accountManager.signUp(phone, code);
    }

	public void thawAccount(String phone) {
        accountManager.thawAccount(phone);
    }

	public void update(int action) {
        this.action = action;
    }
	
	public void verify() {
		verifyInteractor.verify() ;
	}

	/**
	 * Passed to showNetErrorDialog, whose retry and back buttons are wired through
	 * FaceDetectOkListener and FaceDetectCancelListener.
	 */
	public interface CallBack {
		public void onOK() ;
		public void onCancel() ;
	}

}
