/*
 * Checks the verify, thaw, sign-up and token-retry failure paths of the face screen, reusing
 * LoginFailCallbackTest's screen, manager and helpers through `t`, so each test gets a new
 * Aty_FaceDetect. error(code) builds a reply that holds only error_code, dialog() reads the latest
 * dialog's message, and contain() reads the visibility of the view container, which these paths
 * hide again after a rescan. No service runs here, so any request that a callback sends fails and
 * comes back as the net-error dialog.
 */
package com.fendetia.facesdk.presenter.facedetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.fendetia.facesdk.Await;
import com.fendetia.superiddemo.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The verify, thaw and one-key sign-up failure callbacks on the face screen, without the service. */
@RunWith(RobolectricTestRunner.class)
public class FailCallbacksTest {
	final LoginFailCallbackTest t = new LoginFailCallbackTest();

	@Before
	public void setUp() {
		// JUnit runs only this class's @Before, so the fixture's setUp is called by hand.
		t.setUp();
	}

	static JSONObject error(int code) throws Exception {
		return new JSONObject().put("error_code", code);
	}

	String dialog() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	int contain() {
		return t.screen.getViewContain().getVisibility();
	}

	@Test
	public void verifyMissesAndMissingFacesCountAndTheScanPastTheAllowedCountEndsWith124() throws Exception {
		// The interactor uses the screen as both view and activity, together with the manager's
		// analytics.
		FaceDetectVerifyInteractor verify = new FaceDetectVerifyInteractor(t.screen, t.screen, t.manager.mEAnalytics);
		VerifySuccessCallback answer = new VerifySuccessCallback(verify);
		// A reply with verify false counts as a miss.
		JSONObject missed = new JSONObject().put("verify", false);
		// getmVerifyCount() is 3: a miss and missing faces (1012, 1020) each count, and the scan goes on
		answer.onSuccess(missed);
		assertEquals(t.screen.getString(R.string.superid_tips_verifyfail), t.tip());
		// After 800 ms the delayed step that follows the tip has run and hidden the container.
		t.after(800);
		assertEquals(View.GONE, contain());
		for (int code : new int[] { 1012, 1020 }) {
			// Shown again before each code, so GONE afterwards proves that this failure hid it.
			t.screen.getViewContain().setVisibility(View.VISIBLE);
			new VerifyFailCallback(verify).onFail(error(code));
			assertEquals(t.screen.getString(R.string.superid_tips_missingface), dialog());
			t.clickLatestDialog();
			assertEquals(View.GONE, contain());
		}
		assertFalse(t.screen.isFinishing());
		// the fourth passes the count
		answer.onSuccess(missed);
		// This is the fourth failure, after one miss, 1012 and 1020, and 800 ms later the screen
		// ends with 124.
		t.after(800);
		assertTrue(t.screen.isFinishing());
		assertEquals(124, shadowOf(t.screen).getResultCode());
	}

	@Test
	public void aFailedThawRescansForAMissingFaceOffersARetryOrEndsWith1016() throws Exception {
		ThawAccountFailCallback fail = new ThawAccountFailCallback(t.manager, "86-13800000001");
		// Code 1012 shows the missing-face dialog; closing it hides the container for the rescan.
		fail.onFail(error(1012));
		assertEquals(t.screen.getString(R.string.superid_tips_missingface), dialog());
		t.clickLatestDialog();
		assertEquals(View.GONE, contain());
		// any other failure: the net-error dialog with its retry (a login of the phone, FaceActionsTest)
		fail.onFail(error(1005));
		assertEquals(t.screen.getString(R.string.superid_tips_neterror), dialog());
		assertEquals(t.screen.getString(R.string.superid_action_retry),
				ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// the app lacks the right
		fail.onFail(error(1016));
		// Code 1016 ends the screen at once with 1016, and no dialog has to be clicked.
		assertTrue(t.screen.isFinishing());
		assertEquals(1016, shadowOf(t.screen).getResultCode());
	}

	@Test
	public void signupFailuresRescanTwiceThenRebindTheAccountAndOtherCodesLockOrEnd() throws Exception {
		SignupFailCallback fail = new SignupFailCallback(t.manager, "86-13800000001", "甲");
		// The first two failures, 1005 and 1020, each show the rescan tip and hide the container
		// after 500 ms.
		for (int code : new int[] { 1005, 1020 }) {
			t.screen.getViewContain().setVisibility(View.VISIBLE);
			fail.onFail(error(code));
			assertEquals(t.screen.getString(R.string.superid_tips_rescan), t.tip());
			t.after(500);
			assertEquals(View.GONE, contain());
		}
		// the failure after two sends the face to rebind the phone's account (here the service is away)
		fail.onFail(error(1005));
		// The third failure stores the phone for rebinding and resets failCount to 0.
		assertEquals("86-13800000001", t.manager.rebundlePhone);
		assertEquals(0, t.manager.failCount);
		// The rebind request fails without a service, and its net-error dialog arrives
		// asynchronously, so it is awaited.
		Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& t.screen.getString(R.string.superid_tips_neterror).equals(dialog()));
		// a frozen account: the lock guide
		fail.onFail(error(1017));
		// Code 1017 shows the guide with the lock text.
		assertEquals(View.VISIBLE, t.screen.findViewById(R.id.guide).getVisibility());
		assertEquals(t.screen.getString(R.string.superid_tips_guidelock), ((TextView) t.screen.findViewById(R.id.guidetext)).getText().toString());
		// the app's uid is another account's: the notice, then 117
		fail.onFail(error(1015));
		assertEquals(t.screen.getString(R.string.superid_tips_idexist), dialog());
		t.clickLatestDialog();
		assertEquals(117, shadowOf(t.screen).getResultCode());
	}

	@Test
	public void aTokenRetryThatFailsHidesTheLoadingAndOffersTheRetryAgain() throws Exception {
		// Code 1006 offers a retry; pressing it sends the token request again, which fails here,
		// so a new net-error dialog appears and the loading view is hidden.
		new LoginFailCallback(t.manager, "86-13800000001").onFail(error(1006));
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
		assertEquals(t.screen.getString(R.string.superid_tips_neterror), dialog());
		assertEquals(View.GONE, t.screen.getLoadingView().getVisibility());
	}
}
