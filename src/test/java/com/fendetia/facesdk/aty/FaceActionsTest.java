package com.fendetia.facesdk.aty;

import static com.fendetia.facesdk.aty.FaceLoginTest.FACE;
import static com.fendetia.facesdk.aty.FaceLoginTest.OTHER_FACE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fendetia.facesdk.Await;
import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.FacesFeatureUtils;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.view.FaceCaptureTest;
import com.fendetia.superiddemo.R;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The face screen started by an app with each action other than login, against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class FaceActionsTest {
	static final String PHONE = "86-13700000001";
	final FaceLoginTest f = new FaceLoginTest();

	@Before
	public void setUp() {
		f.setUp();
		Cache.saveCached(f.app, "isfirststep", "no");
	}

	@After
	public void stop() {
		f.stop();
	}

	Intent intent(int action, String... extras) {
		Intent intent = new Intent(f.app, Aty_FaceDetect.class).putExtra("action", action);
		for (int i = 0; i < extras.length; i += 2)
			intent.putExtra(extras[i], extras[i + 1]);
		return intent;
	}

	/** The app's token, which an app asks for first: its reply brings the app's rights the screen reads. */
	void appToken() throws Exception {
		SuperID.requestApptoken(f.app, token -> {}, () -> {});
		Await.until(() -> !Cache.getCached(f.app, "app_action").isEmpty());
	}

	/** One-key sign-up: the app gives its user's phone, name, uid and info. */
	Intent oneKey(String phone, String uid) {
		return intent(1, "phone", phone, "name", "甲", "uid", uid, "userinfo", "{\"email\":\"jia@example.cn\"}");
	}

	void open(Intent intent, byte[] frame) throws Exception {
		f.start(intent);
		f.scan(null, frame);
	}

	String text(int id) {
		return f.screen.getString(id);
	}

	/** The tip, then the scan again. */
	void rescanAfter(int tip) throws Exception {
		Await.until(() -> text(tip).equals(f.screen.loadingresult.getText().toString()));
		f.screen.loadingresult.setText("");
		Await.until(() -> f.screen.contain.getVisibility() == View.GONE && f.screen.mFaceRegistView.mIsGetFaces);
	}

	void click(int message, int button) throws Exception {
		Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(text(message), shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	Intent ends(int code) throws Exception {
		Await.until(() -> f.screen.isFinishing());
		assertEquals(code, shadowOf(f.screen).getResultCode());
		Intent data = shadowOf(f.screen).getResultIntent();
		f.close();
		return data;
	}

	void lockGuide() throws Exception {
		Await.until(() -> f.screen.guide.getVisibility() == View.VISIBLE && f.screen.guideMode == Aty_FaceDetect.GUIDE_LOCK);
		assertEquals(PHONE, f.screen.lockPhone);
	}

	@Test
	public void verifyEndsWith125Or124AndAFrozenAccountIsThawedFromTheLockGuide() throws Exception {
		FaceLoginTest.signUp(PHONE, FACE);
		// a login leaves the access token verify sends
		open(intent(1, "phone", "13700000001"), FACE);
		ends(101);
		open(intent(3), FACE);
		ends(125);
		assertEquals(text(R.string.superid_tips_verifysuccess), f.screen.loadingresult.getText().toString());
		// another face, 4 retries allowed: the fail tip and the scan again 4 times, then 124; the misses froze the account
		f.start(intent(3).putExtra("verifycount", 4));
		for (int scan = 1; scan <= 5; scan++) {
			f.scan(null, OTHER_FACE);
			if (scan < 5)
				rescanAfter(R.string.superid_tips_verifyfail);
		}
		ends(124);
		// frozen: the lock guide; the thaw of another face fails, and its retry logs in, which meets the lock again
		open(intent(3), OTHER_FACE);
		lockGuide();
		f.screen.guideButton.performClick();
		click(R.string.superid_tips_neterror, AlertDialog.BUTTON_POSITIVE);
		lockGuide();
		f.close();
		// the account's face thaws it: the "submitted" tip, the scan again, verified
		open(intent(3), FACE);
		lockGuide();
		f.screen.guideButton.performClick();
		rescanAfter(R.string.superid_tips_unfreezesubmit);
		f.scan(null);
		ends(125);
		assertFalse(f.service.account(PHONE).getBoolean("frozen"));
	}

	@Test
	public void hackDetectionRescansAFlatFaceAndAnUnknownRememberedUserEndsWith131() throws Exception {
		f.service.setAppRights("demo-app", new JSONObject().put("needHackDetect", true));
		FaceLoginTest.signUp(PHONE, FACE);
		// a small dim patch: a face to the tracker, flat to the service
		byte[] flat = FaceCaptureTest.frame(300, 200, 348, 248);
		for (int i = 0; i < 640 * 480; i++)
			flat[i] = flat[i] == (byte) 220 ? 75 : flat[i];
		// the login asks for liveness (1023), the liveness check fails (1023), the face is scanned again
		open(intent(12, "phone", "13700000001"), flat);
		Await.until(() -> text(R.string.superid_need_hack_detect).equals(f.screen.loadingresult.getText().toString()));
		f.screen.loadingresult.setText("");
		rescanAfter(R.string.superid_need_hack_detect);
		f.scan(null);
		ends(101);
		// a remembered user the service doesn't know (1003): only liveness is checked
		Files.write(Paths.get(SDKConfig.TEMP_PATH + "a089ddpew3fd0m8hg.bin"), "unknown".getBytes());
		open(intent(12), FACE);
		assertEquals(PHONE, ends(131).getStringExtra("phone"));
	}

	@Test
	public void threeFailedScansOfAPhoneAskToRebindItsAccountThenFindTheRequestPending() throws Exception {
		FaceLoginTest.signUp(PHONE, OTHER_FACE);
		for (int code : new int[] { 122, 123 }) {
			f.start(intent(1, "phone", "13700000001"));
			for (int scan = 1; scan <= 3; scan++) {
				f.scan(null);
				if (scan < 3)
					rescanAfter(R.string.superid_tips_rescan);
			}
			click(code == 122 ? R.string.superid_tips_rebundleapplication : R.string.superid_tips_rebundling, AlertDialog.BUTTON_NEGATIVE);
			ends(code);
		}
	}

	@Test
	public void oneKeySignupEndsWith101AKnownPhoneLogsInAndABoundUidEndsWith117() throws Exception {
		appToken();
		open(oneKey("13700000001", "u1"), FACE);
		Intent data = ends(101);
		assertEquals(PHONE, data.getStringExtra("phone"));
		assertEquals(Cache.getCached(f.app, "open_id"), data.getStringExtra("openid"));
		assertEquals(Cache.getCached(f.app, "info"), data.getStringExtra("superiddata"));
		assertFalse(data.getStringExtra("server_request_token").isEmpty());
		JSONObject account = f.service.account(PHONE);
		assertEquals("甲", account.getJSONObject("info").getString("name"));
		assertEquals("jia@example.cn", account.getString("email"));
		assertTrue(account.getBoolean("has_avatar"));
		// the phone again (1019): its account logs in, another face is scanned again, its own ends with 101
		open(oneKey("13700000001", "u1"), OTHER_FACE);
		rescanAfter(R.string.superid_tips_rescan);
		f.scan(null);
		assertEquals(PHONE, ends(101).getStringExtra("phone"));
		// another phone with the uid of that account (1015): the notice, then 117
		open(oneKey("13700000002", "u1"), FACE);
		click(R.string.superid_tips_idexist, AlertDialog.BUTTON_NEGATIVE);
		ends(117);
	}

	@Test
	public void fakeIdFindsTheAppsUserByItsUidAfterTheCountdown() throws Exception {
		appToken();
		open(oneKey("13700000001", "u1"), FACE);
		String openId = ends(101).getStringExtra("openid");
		Cache.deleCached(f.app, "access_token", "open_id");
		for (String uid : new String[] { "u2", "u1" }) {
			f.start(intent(9, "uid", uid));
			assertEquals(View.VISIBLE, f.screen.guide.getVisibility());
			ends(uid.equals("u1") ? 1 : 2);
		}
		assertEquals(openId, Cache.getCached(f.app, "open_id"));
		assertFalse(Cache.getCached(f.app, "access_token").isEmpty());
	}

	@Test
	public void fastSignupEndsWith127OrWith128AndTheServicesError() throws Exception {
		Intent data = null;
		for (byte[] frame : new byte[][] { FACE, OTHER_FACE }) {
			f.start(intent(1));
			Await.until(() -> !UserInfo.getInstance().mAppToken.isEmpty());
			FacesFeatureUtils.savenv21topic(frame, 100, -90, "fast.jpg");
			Files.copy(Paths.get(SDKConfig.PICPATH + "fast.jpg"), f.screen.getFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
			f.screen.presenter.fastSignUp(PHONE);
			data = ends(frame == FACE ? 127 : 128);
			if (frame == FACE)
				assertFalse(Cache.getCached(f.app, "access_token").isEmpty());
		}
		// the phone's account has the other face
		assertEquals(1005, data.getIntExtra("error_code", 0));
		assertEquals("face not match", data.getStringExtra("message"));
	}
}
