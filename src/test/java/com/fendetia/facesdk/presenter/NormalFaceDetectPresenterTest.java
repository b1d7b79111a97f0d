/*
 * Checks how NormalFaceDetectPresenter handles attribute-request failures given to
 * AttributesFailCallback, and which request getCommonEmotion sends. presenter() builds each
 * presenter on a new activity with a view that records the loading text and image in `shown` and
 * `picture`. result() asserts that the activity is finishing and returns its result code, and
 * click() presses a dialog button and runs the main looper so that work posted by the click is
 * done before the assertions. No service is started, so requests sent here fail with 1000.
 */
package com.fendetia.facesdk.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.fendetia.facesdk.Await;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.mvpview.NormalFaceDetectView;
import com.fendetia.facesdk.view.PopLoadingView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NormalFaceDetectPresenterTest {
	String shown;
	int picture;

	/** A presenter on a fresh activity whose view keeps what it is shown. */
	NormalFaceDetectPresenter presenter() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PopLoadingView loading = new PopLoadingView(activity, null);
		return new NormalFaceDetectPresenter(new NormalFaceDetectView() {
			public void showLoadingNext(String text, int imgId) {
				shown = text;
				picture = imgId;
			}

			public PopLoadingView getLoadingView() {
				return loading;
			}

			public File getFile() {
				return new File(activity.getCacheDir(), "face.jpg");
			}
		}, activity);
	}

	static int result(NormalFaceDetectPresenter p) {
		assertTrue(p.activity.isFinishing());
		return shadowOf(p.activity).getResultCode();
	}

	static void click(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
		// Runs what the click posted before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void userAttributeFailures() throws Exception {
		NormalFaceDetectPresenter p = presenter();
		// Code 1006 shows a dialog and leaves the screen open.
		new AttributesFailCallback(p).onFail(1006);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(p.activity.isFinishing());
		// retry finds no service: the dialog again
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		click(DialogInterface.BUTTON_POSITIVE);
		Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
		// A new presenter for each code, since the earlier one may have ended its activity.
		p = presenter();
		// Code 1016 ends the screen with 117.
		new AttributesFailCallback(p).onFail(1016);
		assertEquals(117, result(p));
		p = presenter();
		// Code 1017 shows the frozen-account text with the failure image, and the screen ends with
		// 1017 only after 500 ms.
		new AttributesFailCallback(p).onFail(1017);
		assertEquals("该帐号已被冻结", shown);
		assertEquals(p.view.getLoadingView().mResAlertFailImg, picture);
		assertFalse(p.activity.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(1017, result(p));
		p = presenter();
		// Code 1018 shows a dialog; its negative button ends the screen with 121.
		new AttributesFailCallback(p).onFail(1018);
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(121, result(p));
		p = presenter();
		// Code 116 ends the screen with 116 itself.
		new AttributesFailCallback(p).onFail(116);
		assertEquals(116, result(p));
	}

	@Test
	public void aLoggedInUserAsksUserAttributesElseTheApps() throws Exception {
		// the user's request checks the cached expiry first (1007 without asking); the app's goes
		// out, and finds no service (1000)
		NormalFaceDetectPresenter p = presenter();
		Cache.saveCached(p.activity, "access_token", "a");
		// An expiry of 1 second after the epoch is long past, so 1007 comes back without Await.
		Cache.saveIntCached(p.activity, "access_token_expired", 1);
		p.getCommonEmotion();
		assertEquals(1007, result(p));
		NormalFaceDetectPresenter app = presenter();
		// With no access token the app's request is sent; it fails for lack of a service, and the
		// result has to be awaited.
		Cache.deleCached(app.activity, "access_token");
		app.getCommonEmotion();
		Await.until(() -> app.activity.isFinishing());
		assertEquals(1000, result(app));
	}
}
