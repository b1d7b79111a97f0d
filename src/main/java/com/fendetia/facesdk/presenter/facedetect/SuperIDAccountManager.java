/*
 * Drives the account flow of the face-detect screen. It checks whether a phone or token is
 * authorized, logs in with the captured face file, signs users up, rebinds or thaws accounts, and
 * runs hack detection. Each request is an Msdk* network object that gets the activity, the app
 * token from UserInfo and, for most, the cached "position". Each also gets a success and a fail
 * callback that hold this manager and read or write its package-private fields. Those fields carry
 * state between callbacks, so an auth result can lead to login or signup, and repeated login
 * failures can lead to rebinding.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.app.Activity;
import android.graphics.Bitmap;

import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.mvpview.FaceDetectView;
import com.fendetia.facesdk.net.MsdkAuthorized;
import com.fendetia.facesdk.net.MsdkFastSignup;
import com.fendetia.facesdk.net.MsdkHackDetect;
import com.fendetia.facesdk.net.MsdkLogin;
import com.fendetia.facesdk.net.MsdkOneKeySignup;
import com.fendetia.facesdk.net.MsdkRebundleAccount;
import com.fendetia.facesdk.net.MsdkRequestToken;
import com.fendetia.facesdk.net.MsdkThawAccount;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SuperIDAccountManager extends BaseFaceDetectInteractor implements AccountHelper {
    /**
     * Set back to 0 when repeated login failures switch to the rebind path.
     */
    int failCount;
    boolean jumpToAuth;
    /**
     * Counts counted login failures for one phone (LoginFailCallback updates it); at 2, the next
     * failure other than 1023 goes to rebinding.
     */
    int faceRebundleTime;
    SuperIDAccountManager.ActionChangeCallBack actionChangeCallBack;
    String rebundlePhone = "";
    /**
     * Filled by prepareFaceImages with "face" (the view's file) and "avatar" (the clipped image);
     * it is rebuilt before each signup upload.
     */
    Map uploadFiles;
    /**
     * Current phone, set by the authorization callbacks and read by login, signup and the
     * hack-detect result.
     */
    String phone = "";
    /**
     * Phone of the previous counted login failure; comparing against it decides whether
     * faceRebundleTime resets or grows.
     */
    String lastLoginPhone = "";
    String tempPhone = "";

    public SuperIDAccountManager(FaceDetectView view, Activity activity, ExperientialAnalytics eAnalytics) {
        super(view, activity, eAnalytics);
    }

    /**
     * Reads the captured face from TEMP_PATH/face.bin. It clips an avatar with the landscape or
     * portrait routine, chosen by the orientation read at construction, and saves it under the
     * name faceImg.
     */
    private void prepareFaceImages() {
        Bitmap bitmap = SuperIDUtils.getBitmapByPath(activity, SDKConfig.TEMP_PATH + "/face.bin");
        if (landscape) {
            SuperIDUtils.saveBitmap(SuperIDUtils.clipLandFaceAvatar(activity, bitmap), "faceImg", 80);
        } else {
            SuperIDUtils.saveBitmap(SuperIDUtils.clipFaceAvatar(activity, bitmap), "faceImg", 80);
        }
        // The avatar is then taken from TEMP_PATH/faceImg.JPEG and uploaded under the "avatar"
        // key.
        File imgFile = new File(SDKConfig.TEMP_PATH + "/" + "faceImg.JPEG");
        // The source bitmap is recycled once the avatar is saved, so it must not be used after
        // this point.
        bitmap.recycle();
        uploadFiles = new HashMap();
        uploadFiles.put("face", view.getFile());
        uploadFiles.put("avatar", imgFile);
    }

    /**
     * Sends the view's face file for hack detection; the retry path of HackDetectFailCallback
     * calls this method again.
     */
    final void hackDetect() {
        new MsdkHackDetect(activity, view.getFile(), UserInfo.getInstance().mAppToken, new HackDetectSuccessCallback(this), new HackDetectFailCallback(this));
    }

    /**
     * Forwards the action to the registered listener; with no listener set, the call does nothing.
     */
    final void setAction(int action) {
        if (actionChangeCallBack != null)
            actionChangeCallBack.actionChange(action);
    }

    @Override
    public void fastSignUp(String phone) {
        prepareFaceImages();
        new MsdkFastSignup(activity, uploadFiles, UserInfo.getInstance().mAppToken, phone, Cache.getCached(activity, "position"),
                UserInfo.getInstance().mAppUid, UserInfo.getInstance().mUserInfo, new FastSignupSuccessCallback(this), new FastSignupFailCallback(this));
    }

    public String getPhoneString() {
        return phone;
    }

    public void setPhoneString(String phone) {
        this.phone = phone;
    }

    public String getmSEdTempPhone() {
        return tempPhone;
    }

    public void setmSEdTempPhone(String tempPhone) {
        this.tempPhone = tempPhone;
    }

    /**
     * A phone with a null token checks by phone, and a token with a null phone checks by token.
     * The same values go to both callbacks so that retries can repeat the check and restore the
     * phone.
     */
    public void isUserAuth(final String phone, final String token) {
        new MsdkAuthorized(activity, UserInfo.getInstance().mAppToken, phone, token, new AuthSuccessCallback(this, token, phone), new AuthFailCallback(this, token, phone));
    }

    public boolean ismIsJumpToAuth() {
        return jumpToAuth;
    }

    @Override
    public void login(String phone) {
        mEAnalytics.addEvent("110");
        // Logs "110" before each attempt; both callbacks keep the phone for failure counting and
        // retries.
        new MsdkLogin(activity, view.getFile(), UserInfo.getInstance().mAppToken, phone, "none", Cache.getCached(activity, "position"), new LoginSuccessCallback(this, phone), new LoginFailCallback(this, phone));
    }

    @Override
    public void oneKeySignup(String phone, String name) {
        prepareFaceImages();

        // The email from the mUserInfo JSON is sent only when it passes isEmail; otherwise, or
        // when the JSON fails to parse, null is sent.
        String email = null;
        try {
            JSONObject jsonObject = new JSONObject(UserInfo.getInstance().mUserInfo);
            email = jsonObject.optString("email");
            if (SuperIDUtils.isEmail(email)) {
                email = jsonObject.optString("email");
            } else {
                email = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new MsdkOneKeySignup(activity, uploadFiles, UserInfo.getInstance().mAppToken, name, email, phone,
                Cache.getCached(activity, "position"), UserInfo.getInstance().mAppUid, UserInfo.getInstance().mUserInfo,
                new OneKeySignupSuccessCallback(this, phone), new SignupFailCallback(this, phone, name));
    }

    @Override
    public void reBindAccount() {
        view.showLoading("");
        // Sends rebundlePhone, which stays empty until a login failure path sets it.
        new MsdkRebundleAccount(activity, view.getFile(), UserInfo.getInstance().mAppToken, rebundlePhone, "none", Cache.getCached(activity, "position")
                , new RebundleSuccessCallback(this), new RebundleFailHandler(this));
    }

    public void setActionChangeCallBack(SuperIDAccountManager.ActionChangeCallBack actionChangeCallBack) {
        this.actionChangeCallBack = actionChangeCallBack;
    }

    public void setmFaceRebundleTime(int faceRebundleTime) {
        this.faceRebundleTime = faceRebundleTime;
    }

    @Override
    public void signUp(String phone, String code) {
        // An empty code does nothing: no loading and no request.
        if (!code.isEmpty()) {
            view.showLoading("");
            mEAnalytics.addEvent("108");
            // Both callbacks receive the phone, and the fail callback also keeps the code.
            new MsdkRequestToken(activity, view.getFile(), UserInfo.getInstance().mAppToken, code, phone, "none", Cache.getCached(activity, "position"),
                    new RequestTokenSuccessCallback(this, phone), new RequestTokenFailCallback(this, phone, code));
        }
    }

    @Override
    public void thawAccount(String phone) {
        new MsdkThawAccount(activity, view.getFile(), UserInfo.getInstance().mAppToken, phone, "none", Cache.getCached(activity, "position"), new ThawAccountSuccessCallback(this), new ThawAccountFailCallback(this, phone));
    }

    /**
     * Listener that setAction notifies; it is registered through setActionChangeCallBack.
     */
    public interface ActionChangeCallBack {
        void actionChange(int action);
    }
}
