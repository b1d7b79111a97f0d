/*
 * Checks LoginFailCallback on a new face screen from FaceDetectPresenterTest.screen(), driven by a
 * SuperIDAccountManager built on it; FailCallbacksTest reuses setUp, the fields and the helpers.
 * fail() builds a reply with error_code and data.need_change_user. The tests cover rescans,
 * dropping the remembered user, switching to register on no-auth, the missing-face dialog, and
 * rebinding the phone's account after repeated failures, that last part against StandInService.
 */
package com.fendetia.facesdk.presenter.facedetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fendetia.facesdk.Await;
import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.aty.Aty_FaceDetect;
import com.fendetia.facesdk.aty.FaceLoginTest;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.presenter.FaceDetectPresenterTest;
import com.fendetia.superiddemo.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.service.StandInService;

@RunWith(RobolectricTestRunner.class)
public class LoginFailCallbackTest {
	/**
	 * Package-private, so FailCallbacksTest can reach the screen and manager through its instance.
	 */
	Aty_FaceDetect screen;
	SuperIDAccountManager manager;

	@Before
	public void setUp() {
		screen = FaceDetectPresenterTest.screen();
		manager = new SuperIDAccountManager(screen, screen, ExperientialAnalytics.getAnalyticsInstance(screen));
	}

	/**
	 * changeUser is sent as data.need_change_user, which decides whether the remembered user is
	 * kept.
	 */
	void fail(String phone, int code, boolean changeUser) throws Exception {
		new LoginFailCallback(manager, phone).onFail(new JSONObject().put("error_code", code)
				.put("data", new JSONObject().put("need_change_user", changeUser)));
	}

	String tip() {
		return ((TextView) screen.findViewById(R.id.loadingresult)).getText().toString();
	}

	/**
	 * Advances the main looper's clock by ms, so delayed UI steps such as hiding the container
	 * run.
	 */
	void after(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Presses the negative button of the latest dialog and runs what that posts.
	 */
	void clickLatestDialog() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aRejectedFaceRescansOrDropsTheRememberedUser() throws Exception {
		// a typed phone: the rescan tip, then the scan again
		screen.getLoginView().setPhone("13800000001");
		// With a typed phone, even need_change_user true only rescans, and the phone field stays
		// editable.
		fail("86-13800000001", 1005, true);
		assertEquals(screen.getString(R.string.superid_tips_rescan), tip());
		after(500);
		assertEquals(View.GONE, screen.getViewContain().getVisibility());
		assertTrue(screen.findViewById(R.id.ed_phone).isEnabled());
		// the remembered user (no phone): the same user again, or, when the face is another's, a typed phone
		screen.getLoginView().setPhone("");
		screen.getLoginView().token = "t";
		// With no phone, need_change_user false keeps the remembered token "t".
		fail("86-2", 1005, false);
		assertEquals(screen.getString(R.string.superid_tips_rescan), tip());
		after(500);
		assertEquals("t", screen.getLoginView().token);
		// a reply without data: the same user again
		new LoginFailCallback(manager, "86-2").onFail(new JSONObject().put("error_code", 1005));
		assertEquals(screen.getString(R.string.superid_tips_rescan), tip());
		after(500);
		// With need_change_user true and no phone, the tip is loginfail, and 800 ms later the
		// token is emptied and the container hidden.
		fail("86-3", 1005, true);
		assertEquals(screen.getString(R.string.superid_tips_loginfail), tip());
		after(800);
		assertEquals("", screen.getLoginView().token);
		assertEquals(View.GONE, screen.getViewContain().getVisibility());
	}

	@Test
	public void noAuthRegistersMissingFaceRescansAndTwoFailuresRebind() throws Exception {
		// Code 1009 shows the no-auth dialog; closing it sets action 2 and shows the register
		// view.
		fail("86-13800000001", 1009, false);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(screen.getString(R.string.superid_tips_noauth), shadowOf(dialog).getMessage().toString());
		clickLatestDialog();
		assertEquals(2, screen.getCurrentAction());
		assertEquals(View.VISIBLE, screen.getRegisterView().getVisibility());
		assertTrue(screen.getRegisterView().isShown());

		screen.getViewContain().setVisibility(View.VISIBLE);
		// Code 1012 shows the missing-face dialog; closing it hides the container and counts the
		// first face failure for the phone.
		fail("86-13800000001", 1012, false);
		assertEquals(screen.getString(R.string.superid_tips_missingface),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		clickLatestDialog();
		assertEquals(View.GONE, screen.getViewContain().getVisibility());
		assertEquals(1, manager.faceRebundleTime);

		// a second failure for the phone, then any failure but 1023 rebinds its account with the face
		StandInService service = StandInService.start();
		try {
			SuperID.initFaceSDK(screen);
			// The phone is signed up with FACE, and the sign-up picture is copied to the screen's
			// file, so the rebind that follows has a face the service knows.
			FaceLoginTest.signUp("86-13800000001", FaceLoginTest.FACE);
			UserInfo.getInstance().mAppToken = Cache.getCached(screen, "app_token");
			Files.copy(new File(SDKConfig.PICPATH + "signup.jpg").toPath(), screen.getFile().toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			// The second failure for the phone raises faceRebundleTime to 2.
			fail("86-13800000001", 1005, false);
			assertEquals(2, manager.faceRebundleTime);
			// The next failure, 1020, stores the phone and starts the rebind, whose dialog is
			// awaited; closing it ends the screen with 122.
			fail("86-13800000001", 1020, false);
			assertEquals("86-13800000001", manager.rebundlePhone);
			Await.until(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
			assertEquals(screen.getString(R.string.superid_tips_rebundleapplication),
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			clickLatestDialog();
			assertEquals(122, shadowOf(screen).getResultCode());
		} finally {
			service.stop();
		}
	}
}
