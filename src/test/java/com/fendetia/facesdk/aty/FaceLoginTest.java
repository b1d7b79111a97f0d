/*
 * Tests the face-login screen Aty_FaceDetect that SuperID.faceLogin starts, from phone entry
 * through camera frames to the service verdict, with StandInService as the back end. The static
 * signUp and logIn build accounts through the SDK's network classes without the screen, so other
 * tests can call them too. Each test grants permissions, initialises the SDK and deletes the file
 * the SDK writes the last access token to, so no remembered user carries over. Then start or open
 * builds the screen, scan types a phone and feeds frames through OverlayHolder, assertLoggedIn
 * checks the result intent against Cache, and close tears the screen down before the next round.
 */
package com.fendetia.facesdk.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fendetia.facesdk.Await;
import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.FacesFeatureUtils;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkLogin;
import com.fendetia.facesdk.net.MsdkLogout;
import com.fendetia.facesdk.net.MsdkOneKeySignup;
import com.fendetia.facesdk.view.FaceCaptureTest;
import com.fendetia.facesdk.view.OverlayHolder;
import com.fendetia.superiddemo.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.service.StandInService;

@RunWith(RobolectricTestRunner.class)
public class FaceLoginTest {
	/**
	 * Two frames built with different arguments; the service treats them as different faces, which
	 * aRejectedFaceRescans and the logout test rely on.
	 */
	public static final byte[] FACE = FaceCaptureTest.frame(100, 40, 260, 240);
	static final byte[] OTHER_FACE = FaceCaptureTest.frame(200, 40, 360, 240);
	final Application app = RuntimeEnvironment.getApplication();
	final StandInService service = StandInService.start();
	/**
	 * Replaced by every start(intent) call, so each round of a loop works on a fresh activity and
	 * overlay.
	 */
	ActivityController<Aty_FaceDetect> controller;
	Aty_FaceDetect screen;
	OverlayHolder overlay;

	@Before
	public void setUp() {
		FaceCaptureTest.addCameras();
		// The screen needs the camera and also saves pictures to storage.
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		SuperID.initFaceSDK(app);
		// Deleting this file clears the token the device keeps for its last user;
		// afterALogoutTheLastUserLogsInWithoutAPhone depends on it being written only during the
		// test.
		new File(SDKConfig.TEMP_PATH + "a089ddpew3fd0m8hg.bin").delete();
	}

	@After
	public void stop() {
		service.stop();
	}

	/**
	 * An account for phone, made by a one-key sign-up with the picture the screen saves of a frame.
	 */
	public static void signUp(String phone, byte[] frame) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		SuperID.requestApptoken(app, token -> {}, () -> {});
		// getCached gives an empty string for a missing key, so this waits until the token is
		// cached.
		Await.until(() -> !Cache.getCached(app, "app_token").isEmpty());
		FacesFeatureUtils.savenv21topic(frame, 100, -90, "signup.jpg");
		Map<String, File> files = new HashMap<String, File>();
		files.put("face", new File(SDKConfig.PICPATH + "signup.jpg"));
		// The same saved picture serves as both face and avatar.
		files.put("avatar", files.get("face"));
		final boolean[] done = { false };
		new MsdkOneKeySignup(app, files, Cache.getCached(app, "app_token"), "用户", "", phone, "", "", "", res -> done[0] = true, null);
		Await.until(() -> done[0]);
		// Sign-up leaves a logged-in cache behind; removing it makes the screen start with no
		// user, as a fresh face login expects.
		Cache.deleCached(app, "access_token", "phone", "info", "open_id", "access_token_expired");
	}

	/** signUp, then the SDK's face-login request with that picture: the cached login a face login leaves. */
	public static void logIn(String phone, byte[] frame) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Initialised here because other tests call this static helper without this class's setUp.
		SuperID.initFaceSDK(app);
		signUp(phone, frame);
		final boolean[] done = { false };
		new MsdkLogin(app, new File(SDKConfig.PICPATH + "signup.jpg"), Cache.getCached(app, "app_token"), phone, "none", "",
				res -> done[0] = true, null);
		Await.until(() -> done[0]);
	}

	/** The screen SuperID.faceLogin starts, once it shows the guide or waits for a phone. */
	void open() throws Exception {
		start();
		// The guide shows only on the first open; later opens go straight to the phone entry, so
		// either view counts as ready.
		Await.until(() -> screen.guide.getVisibility() == View.VISIBLE || screen.loginView.getVisibility() == View.VISIBLE);
	}

	void start() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		SuperID.faceLogin(host);
		start(shadowOf(host).getNextStartedActivityForResult().intent);
	}

	/** The face screen as an app starts it with that intent. */
	void start(Intent intent) {
		// Robolectric's camera takes a display orientation as the sensor's: set the cameras anew
		FaceCaptureTest.addCameras();
		// setup() takes the activity through create, start and resume before the test touches its
		// views.
		controller = Robolectric.buildActivity(Aty_FaceDetect.class, intent).setup();
		screen = controller.get();
		// The overlay is tied to this screen's capture view and is how frames reach it.
		overlay = OverlayHolder.on(screen.mFaceRegistView);
	}

	void scan(String phone) throws Exception {
		scan(phone, FACE);
	}

	/** Types the phone, starts the scan and shows the camera the frame until it is captured. */
	void scan(String phone, byte[] frame) throws Exception {
		// A null phone skips typing and the start button, for screens already scanning or holding
		// the phone.
		if (phone != null) {
			screen.loginView.setPhone(phone);
			screen.findViewById(R.id.btn_startscan).performClick();
		}
		// Frames are only useful once detection is on and the capture thread runs, so the overlay
		// waits for both.
		Await.until(() -> screen.mFaceRegistView.mIsGetFaces && screen.isfacedete && screen.mFaceRegistView.thread.isAlive());
		OverlayHolder.show(screen.mFaceRegistView, frame);
		// Fifteen overlay steps hand the capture loop enough frames for the tests to reach a
		// capture.
		for (int i = 0; i < 15; i++)
			overlay.step();
	}

	void close() {
		overlay.open();
		// The overlay is reopened first, then the activity goes down in lifecycle order so the
		// next round starts from nothing.
		controller.pause().stop().destroy();
	}

	void assertLoggedIn(String phone) throws Exception {
		Await.until(() -> screen.isFinishing());
		// A face login ends with result 101 and the cached values mirrored in the result extras.
		assertEquals(101, shadowOf(screen).getResultCode());
		Intent data = shadowOf(screen).getResultIntent();
		assertEquals(phone, data.getStringExtra("phone"));
		assertEquals(Cache.getCached(app, "open_id"), data.getStringExtra("openid"));
		assertEquals(Cache.getCached(app, "info"), data.getStringExtra("superiddata"));
		assertFalse(data.getStringExtra("server_request_token").isEmpty());
		assertEquals(phone, Cache.getCached(app, "phone"));
		assertFalse(Cache.getCached(app, "access_token").isEmpty());
		// The expiry is cached in seconds, so it is compared with the clock divided by 1000.
		assertTrue(Cache.getIntCached(app, "access_token_expired", 0) > System.currentTimeMillis() / 1000);
	}

	@Test
	public void authorisedPhonesLogInAndTheGuideShowsOnce() throws Exception {
		signUp("86-13800000001", FACE);
		// Both accounts use FACE, so only the phone typed decides which account logs in.
		signUp("86-13800000002", FACE);
		for (int i = 1; i <= 2; i++) {
			open();
			assertEquals(i == 1 ? View.VISIBLE : View.GONE, screen.guide.getVisibility());
			if (i == 1)
				screen.guideButton.performClick();
			// The phone is typed without its country part; the screen adds "86-", as the assertion
			// shows.
			scan("1380000000" + i);
			assertLoggedIn("86-1380000000" + i);
			close();
		}
	}

	@Test
	public void unknownPhonesGoOnToTheRegisterPopup() throws Exception {
		// Neither phone has an account, so each scan leads to the registration popup.
		for (String phone : new String[] { "13900000001", "13900000002" }) {
			open();
			screen.guideButton.performClick();
			scan(phone);
			Await.until(() -> screen.registContain.getVisibility() == View.VISIBLE);
			// Action 2 is the screen's register step, the same action FaceSignUpTest starts
			// directly.
			assertEquals(2, screen.getCurrentAction());
			assertEquals("+86 " + phone, ((TextView) screen.registView.findViewById(R.id.t_rphone)).getText().toString());
			assertFalse(screen.isFinishing());
			close();
		}
	}

	@Test
	public void aRejectedFaceRescans() throws Exception {
		// The accounts hold OTHER_FACE while scan sends FACE, so the service rejects each capture.
		signUp("86-13800000001", OTHER_FACE);
		signUp("86-13800000002", OTHER_FACE);
		for (int i = 1; i <= 2; i++) {
			open();
			screen.guideButton.performClick();
			for (int scan = 1; scan <= 2; scan++) {
				// Only the first scan types the phone; the rescan reuses what the screen already
				// has.
				scan(scan == 1 ? "1380000000" + i : null);
				Await.until(() -> screen.getString(R.string.superid_tips_rescan).equals(screen.loadingresult.getText().toString()));
				// Clearing the tip lets the next wait see it appear again instead of passing on
				// stale text.
				screen.loadingresult.setText("");
				// the tip, then the scan again
				Await.until(() -> screen.contain.getVisibility() == View.GONE && screen.mFaceRegistView.mIsGetFaces);
			}
			assertFalse(screen.isFinishing());
			close();
		}
	}

	@Test
	public void afterALogoutTheLastUserLogsInWithoutAPhone() throws Exception {
		signUp("86-13800000001", FACE);
		open();
		screen.guideButton.performClick();
		scan("13800000001");
		assertLoggedIn("86-13800000001");
		close();
		// the demo's logout ends the app's session; the device keeps its last user's token
		boolean[] out = { false };
		// Only the app's session ends; the device's saved token for its last user is kept.
		new MsdkLogout(app, Cache.getCached(app, "app_token"), Cache.getCached(app, "access_token"), code -> out[0] = true, null);
		Await.until(() -> out[0]);
		// No phone is typed after this: the screen scans for the remembered user.
		open();
		// another face: scanned again, then the user's own logs in
		scan(null, OTHER_FACE);
		// OTHER_FACE is not the remembered user's face, so the screen asks to rescan before FACE
		// logs in.
		Await.until(() -> screen.getString(R.string.superid_tips_rescan).equals(screen.loadingresult.getText().toString()));
		scan(null);
		assertLoggedIn("86-13800000001");
		close();
	}

	@Test
	public void backOnTheNetErrorDialogEndsWith106() throws Exception {
		// With the service down before the screen starts, its first request fails and shows the
		// network error dialog.
		service.stop();
		start();
		Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(screen.getString(R.string.superid_tips_neterror), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The back button on that dialog ends the screen with 106.
		assertEquals(106, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());
	}
}
