/*
 * Drives the demo app's screens against a local StandInService, started for each test instance and
 * stopped after each test. The tests cover welcome routing by the cached access token, the login
 * button through a captured face to the user centre, logout with its confirmation, and feedback.
 * Face login reuses FaceLoginTest.signUp and FaceCaptureTest.scan. Activity results are handed
 * over by hand with receiveResult, and the login events are checked in b_2.calls.
 */
package com.fendetia.superiddemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.fendetia.facesdk.Await;
import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.aty.Aty_FaceDetect;
import com.fendetia.facesdk.aty.FaceLoginTest;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.view.FaceCaptureTest;
import com.umeng.a.b_2;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.service.StandInService;

@RunWith(RobolectricTestRunner.class)
public class DemoAppTest {
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * JUnit builds one instance per test method, so each test gets its own service, and stop ends
	 * it.
	 */
	final StandInService service = StandInService.start();

	@After
	public void stop() {
		service.stop();
	}

	/** The screen the welcome fade leads to. */
	String afterWelcome() {
		Aty_Welcome welcome = Robolectric.buildActivity(Aty_Welcome.class).setup().get();
		// 1600 ms of main-looper time covers the welcome screen's delay before it starts the next
		// screen and finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		assertTrue(welcome.isFinishing());
		return shadowOf(welcome).getNextStartedActivity().getComponent().getShortClassName();
	}

	@Test
	public void welcomeGoesToLoginOrWithACachedLoginToTheUserCentre() {
		assertEquals(".Aty_Login", afterWelcome());
		// With an access token cached, the same welcome screen routes to the user centre.
		Cache.saveCached(app, "access_token", "t");
		assertEquals(".Aty_UserCenter", afterWelcome());
	}

	@Test
	public void loginButtonRunsAFaceLoginToTheUserCentre() throws Exception {
		FaceLoginTest.signUp("86-13800000001", FaceLoginTest.FACE);
		FaceCaptureTest.addCameras();
		// Camera and storage are granted so the face screen can open its camera.
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Cache.saveCached(app, "isfirststep", "no");
		// The list is cleared so the contains check below sees only this test's events.
		b_2.calls.clear();
		Aty_Login login = Robolectric.buildActivity(Aty_Login.class).setup().get();
		assertEquals("V1.0 @20160714", ((TextView) login.findViewById(R.id.versiontext)).getText().toString());
		login.btn_superidlogin(null);
		ShadowActivity.IntentForResult face = shadowOf(login).getNextStartedActivityForResult();
		// The login screen's intent gets a phone extra, and scan waits until the face screen is
		// finishing.
		Aty_FaceDetect screen = FaceCaptureTest.scan(Aty_FaceDetect.class, face.intent.putExtra("phone", "13800000001"),
				s -> s.isFinishing());
		// The face screen sets 101, and handing it back makes login finish and start the user
		// centre with "from" set to "login".
		assertEquals(101, shadowOf(screen).getResultCode());
		shadowOf(login).receiveResult(face.intent, 101, shadowOf(screen).getResultIntent());
		assertTrue(login.isFinishing());
		Intent centre = shadowOf(login).getNextStartedActivity();
		assertEquals("login", centre.getStringExtra("from"));
		assertTrue(b_2.calls.contains("event loginsuccess demo"));
		Aty_UserCenter user = Robolectric.buildActivity(Aty_UserCenter.class, centre).setup().get();
		assertEquals("用户", ((TextView) user.findViewById(R.id.tv_usercenter_name)).getText().toString());

		// 109 (signed up) opens the user centre too; other codes keep the login screen
		login = Robolectric.buildActivity(Aty_Login.class).setup().get();
		// 106 keeps the login screen open, while 109 finishes it and logs the sign-up event.
		shadowOf(login).receiveResult(face.intent, 106, null);
		assertFalse(login.isFinishing());
		shadowOf(login).receiveResult(face.intent, 109, null);
		assertTrue(login.isFinishing());
		assertTrue(b_2.calls.contains("event signsuccess demo"));
	}

	@Test
	public void logoutAsksThenClearsTheCachedLogin() throws Exception {
		SuperID.requestApptoken(app, token -> {}, () -> {});
		// The token is fetched asynchronously, so the wait is on its cached value.
		Await.until(() -> !Cache.getCached(app, "app_token").isEmpty());
		Cache.saveCached(app, "access_token", "t", "phone", "86-13800000001", "info", "{\"name\":\"用户\",\"avatar\":\"\"}");
		// The expiry is in seconds since the epoch, 600 s ahead of now.
		Cache.saveIntCached(app, "access_token_expired", (int) (System.currentTimeMillis() / 1000) + 600);
		Aty_UserCenter user = Robolectric.buildActivity(Aty_UserCenter.class).setup().get();
		user.btn_logout(null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Negative cancels: the token stays and no screen is started.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("t", Cache.getCached(app, "access_token"));
		assertNull(shadowOf(user).getNextStartedActivity());
		user.btn_logout(null);
		// Positive confirms: the cached login is cleared and the login screen is started.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", Cache.getCached(app, "access_token"));
		assertEquals("", Cache.getCached(app, "phone"));
		assertEquals(".Aty_Login", shadowOf(user).getNextStartedActivity().getComponent().getShortClassName());
		assertTrue(user.isFinishing());

		user = Robolectric.buildActivity(Aty_UserCenter.class).setup().get();
		user.btn_about(null);
		assertEquals(".Aty_AboutSuperID", shadowOf(user).getNextStartedActivity().getComponent().getShortClassName());
	}

	@Test
	public void feedbackSendsATextAndRefusesAnEmptyOne() {
		// a_2.sent is cleared so the checks see only what this test sends.
		com.umeng.fb.a.a_2.sent.clear();
		Aty_Feedback feedback = Robolectric.buildActivity(Aty_Feedback.class).setup().get();
		feedback.btn_save(null);
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		assertTrue(com.umeng.fb.a.a_2.sent.isEmpty());
		((EditText) feedback.findViewById(R.id.ed_feedback)).setText("很好用");
		feedback.btn_save(null);
		assertEquals("很好用", com.umeng.fb.a.a_2.sent.get(0).text);
		// 600 ms of main-looper time lets the delayed finish after sending run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertTrue(feedback.isFinishing());
	}
}
