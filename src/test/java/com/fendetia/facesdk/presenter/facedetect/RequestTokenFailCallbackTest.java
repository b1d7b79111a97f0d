/*
 * Checks RequestTokenFailCallback for a phone that is registering with code "1234", and
 * RequestTokenSuccessCallback for a new account. The manager is an anonymous subclass that counts
 * reBindAccount calls in `rebinds` instead of sending the rebind, so the third-failure path is
 * checked without a service. The fields are initialized per test instance, so each test gets a new
 * screen. okDialog() returns the latest dialog's message after pressing its negative button and
 * running the looper.
 */
package com.fendetia.facesdk.presenter.facedetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.aty.Aty_FaceDetect;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.presenter.FaceDetectPresenterTest;
import com.fendetia.superiddemo.R;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RequestTokenFailCallbackTest {
	static final String PHONE = "86-13900000001";
	final Aty_FaceDetect screen = FaceDetectPresenterTest.screen();
	/**
	 * An array so the anonymous manager can increment it.
	 */
	final int[] rebinds = { 0 };
	final SuperIDAccountManager manager = new SuperIDAccountManager(screen, screen, ExperientialAnalytics.getAnalyticsInstance(screen)) {
		@Override
		public void reBindAccount() {
			rebinds[0]++;
		}
	};
	final EditText code = (EditText) screen.findViewById(R.id.ed_code);

	void fail(int errorCode) throws Exception {
		new RequestTokenFailCallback(manager, PHONE, "1234").onFail(new JSONObject().put("error_code", errorCode));
	}

	String tip() {
		return ((TextView) screen.findViewById(R.id.loadingresult)).getText().toString();
	}

	String okDialog() {
		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		after(0);
		return message;
	}

	void after(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void aWrongCodeIsTypedAgainAMissingFaceRescansAndAThirdFailureRebinds() throws Exception {
		int[] action = { 2 };
		// Records each action change; action 2 is the start.
		manager.setActionChangeCallBack(a -> action[0] = a);
		screen.showRegistView(PHONE);
		code.setText("1234");
		screen.getRegisterView().btnRegShow();
		// Code 1008 shows the code-error tip, empties the code and enables the field and btn_rreg;
		// 800 ms later the register container is still visible.
		fail(1008);
		assertEquals(screen.getString(R.string.superid_tips_codeerror), tip());
		assertEquals("", code.getText().toString());
		assertTrue(code.isEnabled() && screen.findViewById(R.id.btn_rreg).isEnabled());
		after(800);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.registcontain).getVisibility());

		// no face in the picture: the popup keeps the phone, and the face is scanned again as action 7
		fail(1012);
		assertEquals(screen.getString(R.string.superid_tips_missingface), okDialog());
		assertEquals(1, manager.failCount);
		assertEquals(7, action[0]);
		assertEquals(PHONE, ((EditText) screen.findViewById(R.id.ed_rbphone)).getText().toString());
		assertEquals(View.GONE, screen.getViewContain().getVisibility());

		// after two failures a wrong code still only clears the code; any other failure rebinds the phone
		fail(1020);
		after(500);
		assertEquals(2, manager.failCount);
		// Traced: 1012 makes failCount 1 and 1020 makes it 2, this 1008 leaves it at 2, and the
		// next 1012 resets it to 0 and stores the phone.
		fail(1008);
		after(800);
		assertEquals(2, manager.failCount);
		fail(1012);
		assertEquals(0, manager.failCount);
		assertEquals(PHONE, manager.rebundlePhone);
		after(500);
		// The rebind runs after a 500 ms delay, once.
		assertEquals(1, rebinds[0]);

		// the phone's account exists already: OK ends the screen with 117
		fail(1015);
		assertEquals(screen.getString(R.string.superid_tips_idexist), okDialog());
		assertEquals(117, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aNewAccountWithoutAvatarOrTheAppsInfoGoesOnToTheEditStep() throws Exception {
		// With no avatar and empty app info, a new account whose reply has an empty avatar opens
		// the next activity with isjump2edit true.
		UserInfo.getInstance().mAvatar = null;
		UserInfo.getInstance().mUserInfo = "";
		new RequestTokenSuccessCallback(manager, PHONE)
				.onSuccess(new JSONObject("{\"message\":\"success\",\"data\":{\"info\":{\"name\":\"小明\",\"avatar\":\"\"}}}"));
		assertTrue(shadowOf(screen).getNextStartedActivity().getBooleanExtra("isjump2edit", false));
	}
}
