/*
 * Covers sign-up that follows a face login with an unknown phone: the registration popup, the SMS
 * code, the authorise screen Aty_Auth with its secure e-mail offer, and the country picker. Setup,
 * teardown, the service, the screen and the scan helpers come from a FaceLoginTest instance whose
 * @Before and @After this class forwards by hand. requestCode reads the code the service recorded,
 * and register types it, submits and scans again. Child screens are built from the intents the
 * face screen started, and their results go back through receiveResult, as Android would deliver
 * them.
 */
package com.fendetia.facesdk.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fendetia.facesdk.Await;
import com.fendetia.facesdk.activity.Aty_Auth;
import com.fendetia.facesdk.activity.Aty_CountryPage;
import com.fendetia.facesdk.activity.Aty_SecureEmail;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.superiddemo.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-up runs from SuperID.faceLogin, on FaceLoginTest's screen helpers. */
@RunWith(RobolectricTestRunner.class)
public class FaceSignUpTest {
	/**
	 * Not run as a test here; this class calls its setUp and stop around its own tests.
	 */
	final FaceLoginTest face = new FaceLoginTest();

	@Before
	public void setUp() {
		face.setUp();
	}

	@After
	public void stop() {
		face.stop();
	}

	View popup(int id) {
		return face.screen.registView.findViewById(id);
	}

	String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Sends the popup's code request and reads the code where the stand-in keeps it. */
	String requestCode(String phone) throws Exception {
		popup(R.id.btn_code).performClick();
		// The service keys codes by the full phone with its country prefix, so callers pass the
		// "86-" or "1-" form.
		Await.until(() -> face.service.smsCode(phone) != null);
		return face.service.smsCode(phone);
	}

	/** Types the code, registers and scans the face. */
	void register(String code) throws Exception {
		((EditText) popup(R.id.ed_code)).setText(code);
		popup(R.id.btn_rreg).performClick();
		// The phone is already in the popup, so the scan starts without typing it.
		face.scan(null);
	}

	void answer(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling runs what the click posted before the caller checks the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void newPhonesSignUpAndAuthorise() throws Exception {
		for (int i = 1; i <= 2; i++) {
			String phone = "86-1390000000" + i;
			face.open();
			face.screen.guideButton.performClick();
			face.scan("1390000000" + i);
			Await.until(() -> face.screen.registContain.getVisibility() == View.VISIBLE);
			String code = requestCode(phone);
			if (i == 2) {
				// a wrong code: the code field is cleared and the popup asks again
				register(code.equals("000000") ? "000001" : "000000");
				Await.until(() -> face.screen.registContain.getVisibility() == View.VISIBLE);
				assertEquals("", ((EditText) popup(R.id.ed_code)).getText().toString());
				assertTrue(popup(R.id.ed_code).isEnabled());
			}
			register(code);
			// peek leaves the intent in place for the get on the next line, which takes it.
			Await.until(() -> shadowOf(face.screen).peekNextStartedActivityForResult() != null);
			Intent request = shadowOf(face.screen).getNextStartedActivityForResult().intent;
			Aty_Auth auth = Robolectric.buildActivity(Aty_Auth.class, request).setup().get();
			// Aty_Auth shows the secure e-mail offer as soon as it is set up.
			AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(auth.getString(R.string.superid_tips_secureemailwarn), shadowOf(offer).getMessage().toString());
			if (i == 1) {
				answer(offer, DialogInterface.BUTTON_POSITIVE);
				// Accepting starts Aty_SecureEmail from the auth screen, which is built from that
				// intent and checked by secureEmail.
				secureEmail(Robolectric.buildActivity(Aty_SecureEmail.class, shadowOf(auth).getNextStartedActivityForResult().intent).setup().get());
			} else {
				answer(offer, DialogInterface.BUTTON_NEGATIVE);
			}
			auth.findViewById(R.id.btn_auth).performClick();
			Await.until(auth::isFinishing);
			assertEquals(109, shadowOf(auth).getResultCode());
			// The auth result reaches the face screen only when fed in by hand; the face screen
			// then ends with the same 109.
			shadowOf(face.screen).receiveResult(request, shadowOf(auth).getResultCode(), null);
			assertEquals(109, shadowOf(face.screen).getResultCode());
			assertTrue(face.screen.isFinishing());
			// Authorising adds the one app to the new account.
			assertEquals(1, face.service.account(phone).getJSONArray("apps").length());
			assertEquals(phone, Cache.getCached(face.app, "phone"));
			String token = Cache.getCached(face.app, "access_token");
			assertFalse(token.isEmpty());
			// The token-file on disk holds exactly the cached access token.
			assertEquals(token, new String(Files.readAllBytes(new File(SDKConfig.TEMP_PATH + "a089ddpew3fd0m8hg.bin").toPath())));
			assertFalse(Cache.getCached(face.app, "open_id").isEmpty());
			face.close();
		}
		// a request token the service no longer knows: the address can still be entered
		Cache.saveCached(face.app, "request_token", "gone");
		Aty_SecureEmail stale = Robolectric.buildActivity(Aty_SecureEmail.class).setup().get();
		Await.until(() -> stale.findViewById(R.id.ll_secure).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, stale.findViewById(R.id.emailloading).getVisibility());
	}

	/** The new account has no secure e-mail; a malformed address is refused, a good one gets the mail. */
	void secureEmail(Aty_SecureEmail screen) throws Exception {
		// A new account has no secure e-mail, so the screen shows the input and the no-address
		// tip.
		Await.until(() -> screen.findViewById(R.id.ll_secure).getVisibility() == View.VISIBLE);
		assertEquals(screen.getString(R.string.superid_tips_secureemailtexttips), text(screen.findViewById(R.id.ll_secure), R.id.emailstate));
		EditText email = (EditText) screen.findViewById(R.id.ed_email);
		email.setText("new.user@example");
		// A malformed address is rejected with a toast, and the service never receives a mail
		// request for it.
		screen.sendEmail(null);
		assertEquals(screen.getString(R.string.superid_tips_secureemailfail), ShadowToast.getTextOfLatestToast());
		assertNull(face.service.mailLink("new.user@example"));
		email.setText("new.user@example.com");
		screen.sendEmail(null);
		// For a valid address both the service's mail link and the state text must appear before
		// the input is hidden.
		Await.until(() -> face.service.mailLink("new.user@example.com") != null
				&& text(screen.findViewById(R.id.ll_secure), R.id.emailstate).contains("new.user@example.com"));
		assertEquals(View.GONE, screen.findViewById(R.id.emailinput).getVisibility());
	}

	@Test
	public void bindStartedDirectlyAsksThePhoneWithItsCountryAfterTheFaceAndSignsUp() throws Exception {
		// the face screen an app starts with action 2 and no phone
		Cache.saveCached(face.app, "isfirststep", "no");
		// Started with action 2 and no phone, the screen shows the phone field in the popup after
		// the scan.
		face.start(new Intent(face.app, Aty_FaceDetect.class).putExtra("action", 2));
		face.scan(null);
		Await.until(() -> face.screen.registContain.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, popup(R.id.ed_rbphone).getVisibility());
		popup(R.id.rcountry).performClick();
		Intent request = shadowOf(face.screen).getNextStartedActivityForResult().intent;
		Aty_CountryPage page = Robolectric.buildActivity(Aty_CountryPage.class, request).setup().get();
		View side = page.findViewById(R.id.sidebar);
		// touching M moves the list to its group
		long now = SystemClock.uptimeMillis();
		// The sidebar is split into 26 letter slots, and 12.5/26 of its height lands in the middle
		// of the 13th, M.
		side.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, side.getHeight() * 12.5f / 26, 0));
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) page.findViewById(R.id.countrylist);
		// The jump scrolls the list so its group's first entry is the first visible item.
		int us = list.getFirstVisiblePosition();
		assertEquals("美国  +1", list.getItemAtPosition(us));
		list.performItemClick(null, us, us);
		// The picked country comes back through the page's result intent and fills the popup's
		// country name and code.
		shadowOf(face.screen).receiveResult(request, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		assertEquals("美国", text(face.screen.registView, R.id.rcountry));
		assertEquals("+1", text(face.screen.registView, R.id.rcountrycode));
		((EditText) popup(R.id.ed_rbphone)).setText("2025550100");
		// 提交 scans the face again and signs the phone up: the authorise screen follows
		register(requestCode("1-2025550100"));
		Await.until(() -> shadowOf(face.screen).peekNextStartedActivityForResult() != null);
		// As with a typed phone, sign-up leads on to Aty_Auth.
		assertEquals(Aty_Auth.class.getName(), shadowOf(face.screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}
}
