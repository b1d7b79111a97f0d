/*
 * Runs the main face screen for the action the intent carries, copying the caller's user extras
 * into the UserInfo singleton before the presenter is built. onCreate wires the loading, login and
 * register popups, loads the last login's token for non-business callers, asks for the camera
 * permission, and lets the presenter set the title. When a face is captured, mFaceCallback copies
 * the picture to face.bin, records either the phone or the token with the presenter, and starts
 * the presenter's request. The FaceDetectView methods let the presenter show guides, the register
 * popup and loading results, or end the screen with a result code. The action can change at run
 * time: showRegistView switches it to 2.
 */
package com.fendetia.facesdk.aty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fendetia.facesdk.activity.Aty_CountryPage;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.PermissionChecker;
import com.fendetia.facesdk.common.SAnimation;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.mvpview.FaceDetectView;
import com.fendetia.facesdk.presenter.FaceDetectPresenter;
import com.fendetia.facesdk.view.PopLoadingView;
import com.fendetia.facesdk.view.PopLoginView;
import com.fendetia.facesdk.view.PopRegistView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The face screen: login (action 1), bind (2), verify (3), fake-ID (9), login with hack detection
 * (12), as the intent's "action" says; the app's user comes as the extras "phone", "name",
 * "userinfo", "uid", "isbusiness" and "verifycount".
 */
public class Aty_FaceDetect extends Aty_BaseFaceDetect implements FaceDetectView {
    /**
     * GUIDE_START and GUIDE_LOCK are the values guideMode takes to tell guideClick what its button
     * does; COUNTRY is the request code for the country list, kept apart from the 101 handled in
     * onActivityResult.
     */
    static final int GUIDE_START = 0, GUIDE_LOCK = 1, COUNTRY = 102;
    FaceDetectPresenter presenter;
    PermissionChecker permissionChecker;
    /**
     * Read from the intent, defaulting to 1 (login), and switched to 2 by showRegistView.
     */
    int action;
    /**
     * Kept as the text "true" or "false", because it is built with String.valueOf from the boolean
     * extra and compared as a string.
     */
    String isBusiness;
    /**
     * Comes from "verifycount", 3 when absent, and reaches the presenter through getmVerifyCount.
     */
    int verifyCount;
    PopLoadingView loadingView;
    PopLoginView loginView;
    PopRegistView registView;
    ViewGroup registContain;
    View guide;
    TextView guideText;
    Button guideButton;
    /**
     * Set by showGuide; it starts at 0, which equals GUIDE_START.
     */
    int guideMode;
    String lockPhone;
    /**
     * Empty until showRegistView stores the phone it was given; registPhone falls back to it when
     * rbedphoneVisible is false.
     */
    String registPhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "superid_aty_facedetect"));
        initFaceDetect();
        Intent intent = getIntent();
        action = intent.getIntExtra("action", 1);
        UserInfo user = UserInfo.getInstance();
        // extra turns a missing string extra into "", so none of these user fields is null.
        user.mAppPhone = extra("phone");
        user.mName = extra("name");
        user.mUserInfo = extra("userinfo");
        user.mAppUid = extra("uid");
        isBusiness = String.valueOf(intent.getBooleanExtra("isbusiness", false));
        verifyCount = intent.getIntExtra("verifycount", 3);
        // The file the requests send; mFaceCallback fills it from face.jpg under PICPATH.
        file = new File(SDKConfig.TEMP_PATH + "face.bin");
        loadingView = (PopLoadingView) findViewById(MResource.getIdByName(this, "id", "loadingview"));
        loginView = (PopLoginView) findViewById(MResource.getIdByName(this, "id", "loginview"));
        registContain = (ViewGroup) findViewById(MResource.getIdByName(this, "id", "registcontain"));
        // The register popup is built in code and added to its container, unlike the loading and
        // login views, which come from the layout.
        registView = new PopRegistView(this);
        registContain.addView(registView);
        registView.initIdentifyCode(this);
        guide = findViewById(MResource.getIdByName(this, "id", "guide"));
        guideText = (TextView) findViewById(MResource.getIdByName(this, "id", "guidetext"));
        guideButton = (Button) findViewById(MResource.getIdByName(this, "id", "guidebtn"));
        loginView.setPhone(user.mAppPhone);
        // the access token the last login wrote (LoginSuccessCallback), for a login without a phone
        File token = new File(SDKConfig.TEMP_PATH + "a089ddpew3fd0m8hg.bin");
        // Business callers skip the stored token; a read error is only printed and leaves
        // loginView.token as it was.
        if (!isBusiness.equals("true") && token.exists()) {
            try {
                // The whole file is read as text in the platform's default charset.
                loginView.token = new String(Files.readAllBytes(token.toPath()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Asked here, before onResume opens the camera.
        permissionChecker = new PermissionChecker(this);
        permissionChecker.checkPermission("android.permission.CAMERA");
        presenter = new FaceDetectPresenter(this, this);
        presenter.initTitle(action);
    }

    private String extra(String name) {
        String value = getIntent().getStringExtra(name);
        return value == null ? "" : value;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!permissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            permissionChecker.showDialog();
        }
    }

    /** The face was captured: it is kept as the file the requests send, and the action's request follows. */
    @Override
    protected void mFaceCallback() {
        try {
            // The folder is created first, since Files.copy does not create parent folders;
            // REPLACE_EXISTING lets each new capture overwrite the last face.bin.
            file.getParentFile().mkdirs();
            Files.copy(new File(SDKConfig.PICPATH + "face.jpg").toPath(), file.toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            e.printStackTrace();
        }
        loginView.wigetUnable();
        showLoading("");
        // the sign-up path keeps the popup's phone itself
        if (action != 2) {
            // With the popup's phone empty, the stored token is recorded instead; a typed phone is
            // recorded even when a token exists.
            if (isPhoneNull()) {
                presenter.saveInfo("token", loginView.token);
            } else {
                presenter.saveInfo("phone", loginView.getPhone());
            }
        }
        // Runs for every action, including sign-up, where register already recorded the phone.
        presenter.faceCallBack();
    }

    /** The start button: scans once a phone is typed or a last user is known. */
    public void startScan(View button) {
        viewFaceDetection();
    }

    /** The guide's button: starts the scan, or asks to unfreeze the locked phone. */
    public void guideClick(View button) {
        if (guideMode == GUIDE_LOCK) {
            showLoading("");
            presenter.thawAccount(lockPhone);
        } else {
            viewFaceDetection();
        }
    }

    /** The popup's phone: the typed one with its country code, or the one it was shown for. */
    String registPhone() {
        return registView.rbedphoneVisible() ? registView.subPhone() : registPhone;
    }

    /** The popup's code button. */
    public void sendCode(View button) {
        presenter.getAuthCode(registPhone());
    }

    /** The popup's register button: the face is scanned for the phone and the typed code. */
    public void register(View button) {
        registView.btnRegShow();
        // The phone is recorded before the scan, because mFaceCallback records nothing while
        // action is 2, which showRegistView has set.
        presenter.saveInfo("phone", registPhone());
        viewFaceDetection();
    }

    public void clearPhone(View button) {
        registView.edphoneSetText("");
    }

    public void chooseCountry(View field) {
        startActivityForResult(new Intent(this, Aty_CountryPage.class), COUNTRY);
    }

    /** The chosen country shows in the popup; the authorise screen's result (101) ends this one. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled country pick returns null data and changes nothing.
        if (requestCode == COUNTRY && data != null) {
            registView.countryCodeSetText(data.getStringExtra("name"), data.getStringExtra("code"));
        } else if (requestCode == 101) {
            // The code the authorise screen ended with becomes this screen's result, and this
            // screen finishes.
            setResultCode(resultCode);
        }
    }

    @Override
    public void setTitleText(int resId) {
        bartitle.setText(resId);
    }

    @Override
    public void showLoading(String text) {
        // contain is made visible again here because viewFaceDetection hides it.
        contain.setVisibility(View.VISIBLE);
        guide.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // Switcher child 0 goes with loadingtext here; showLoadingNext uses child 1 with the icon
        // and result text.
        msSwitcher.setDisplayedChild(0);
        loadingtext.setText(text);
    }

    @Override
    public void showLoadingNext(String text, int imgId) {
        contain.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        msSwitcher.setDisplayedChild(1);
        dialog_icon.setImageResource(imgId);
        loadingresult.setText(text);
    }

    @Override
    public void hideLoading(boolean animate) {
        if (animate) {
            // The fade starts and the view is set to GONE in the same call; with animate false it
            // simply disappears.
            loadingView.startAnimation(SAnimation.alphaHide());
        }
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public PopLoadingView getLoadingView() {
        return loadingView;
    }

    @Override
    public PopLoginView getLoginView() {
        return loginView;
    }

    @Override
    public PopRegistView getRegisterView() {
        return registView;
    }

    @Override
    public View getViewContain() {
        return contain;
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public void viewFaceDetection() {
        contain.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        guide.setVisibility(View.GONE);
        registContain.setVisibility(View.GONE);
        // Only the login actions 1 and 12 show the login popup; every other action goes straight
        // to scanning.
        loginView.setVisibility(action == 1 || action == 12 ? View.VISIBLE : View.GONE);
        // a login waits for a phone when no last user is known
        if (loginView.getVisibility() == View.GONE || !isPhoneNull() || loginView.token.length() > 0) {
            facedetection();
        }
    }

    private void showGuide(int textId, int buttonId, int mode) {
        contain.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        guide.setVisibility(View.VISIBLE);
        guideText.setText(textId);
        // A buttonId of 0, as showGuideFakeId passes, hides the button; any other id becomes its
        // label.
        guideButton.setVisibility(buttonId == 0 ? View.GONE : View.VISIBLE);
        if (buttonId != 0) {
            guideButton.setText(buttonId);
        }
        // GUIDE_LOCK makes guideClick ask to unfreeze lockPhone; any other mode starts the scan.
        guideMode = mode;
    }

    @Override
    public void showGuideStart() {
        showGuide(MResource.getStringId(this, "superid_tips_guidestart"),
                MResource.getStringId(this, "superid_action_startscan"), GUIDE_START);
    }

    @Override
    public void showGuideFakeId() {
        // This guide has no button, and showFakeIdTimer later rewrites the same text with the
        // seconds appended.
        showGuide(MResource.getStringId(this, "superid_tips_fakeid"), 0, GUIDE_START);
    }

    @Override
    public void showGuideLock(String phone) {
        // Stored before the guide shows so guideClick can send it to thawAccount.
        lockPhone = phone;
        showGuide(MResource.getStringId(this, "superid_tips_guidelock"),
                MResource.getStringId(this, "superid_aciton_unfreeze"), GUIDE_LOCK);
    }

    @Override
    public void showRegistView(String phone) {
        // From here the screen acts as a sign-up: mFaceCallback no longer records a phone or
        // token, and the presenter gets the new action.
        action = 2;
        presenter.update(2);
        registPhone = phone;
        // Example: showRegistView("") takes the noPhoneShow branch, and registPhone stays empty.
        if (phone.length() > 0) {
            registView.hasPhoneShow(phone);
        } else {
            registView.noPhoneShow();
        }
        loginView.setVisibility(View.GONE);
        guide.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        contain.setVisibility(View.VISIBLE);
        registContain.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFakeIdTimer(int seconds) {
        guideText.setText(getString(MResource.getStringId(this, "superid_tips_fakeid")) + " " + seconds);
    }

    @Override
    public void identifyCode() {
        handler.post(new CodeCountdownRunnable(this));
    }

    @Override
    public boolean isPhoneNull() {
        // Reads the popup's current text on each call, so a phone typed after onCreate changes
        // which value mFaceCallback records.
        return loginView.getPhone().length() == 0;
    }

    @Override
    public int getCurrentAction() {
        return action;
    }

    @Override
    public String getIsBusiness() {
        return isBusiness;
    }

    @Override
    public int getmVerifyCount() {
        return verifyCount;
    }

    @Override
    public void setResultCode(int code) {
        // Both result methods finish the screen right after setting the result.
        setResult(code);
        finish();
    }

    @Override
    public void setResultData(int code, Intent data) {
        setResult(code, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Presenter messages are removed before the activity goes; unregistContent pairs with the
        // initIdentifyCode call in onCreate.
        presenter.removeMessage();
        registView.unregistContent();
        super.onDestroy();
    }
}
