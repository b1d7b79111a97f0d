/*
 * Runs SuperID.getFaceFeatures from a bare Robolectric activity against StandInService, which each
 * test instance starts and the @After method stops. The @Before method adds cameras, initialises
 * the SDK and blocks until an app token lands in result[0], so the feature screen can be started.
 * scan() takes the intent getFaceFeatures started and drives that screen through
 * FaceCaptureTest.scan, and facedata() checks result code 112 and parses the facedata extra. The
 * shared result slot first holds the token and later the sign-up reply.
 */
package com.fendetia.facesdk.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.fendetia.facesdk.Await;
import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.FacesFeatureUtils;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkFastSignup;
import com.fendetia.facesdk.view.FaceCaptureTest;

import java.io.File;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.service.StandInService;

/** SuperID.getFaceFeatures run from a plain activity against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class FaceFeaturesTest {
	/**
	 * Started as the instance is built, so each test has its own service; stop() shuts it after
	 * the test.
	 */
	StandInService service = StandInService.start();
	Activity caller;
	/**
	 * A one-slot array so lambdas can write into it; Await polls it, first for the token String,
	 * later for a JSONObject reply.
	 */
	final Object[] result = new Object[1];

	@Before
	public void token() throws Exception {
		// Cameras have to exist before the SDK is initialised and before any capture screen opens.
		FaceCaptureTest.addCameras();
		caller = Robolectric.buildActivity(Activity.class).setup().get();
		SuperID.initFaceSDK(caller);
		// No failure callback is given, so only a successful token request fills result[0] and
		// ends the wait below.
		SuperID.requestApptoken(caller, token -> result[0] = token, null);
		Await.until(() -> result[0] != null);
	}

	@After
	public void stop() {
		service.stop();
	}

	/** Calls getFaceFeatures and runs the screen it starts until it ends, or until it shows a dialog. */
	Aty_NormalFaceDetect scan() throws Exception {
		SuperID.getFaceFeatures(caller);
		// getNextStartedActivityForResult takes the pending intent, so each scan needs its own
		// getFaceFeatures call; the scan stops once the screen finishes or any alert dialog has
		// been shown.
		return FaceCaptureTest.scan(Aty_NormalFaceDetect.class, shadowOf(caller).getNextStartedActivityForResult().intent,
				screen -> screen.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != null);
	}

	static JSONObject facedata(Activity screen) throws Exception {
		// Asserting the code first makes a wrong outcome fail here rather than as a missing
		// facedata extra.
		assertEquals(112, shadowOf(screen).getResultCode());
		return new JSONObject(shadowOf(screen).getResultIntent().getStringExtra("facedata"));
	}

	@Test
	public void featuresComeBackAs112LoggedInOrNot() throws Exception {
		JSONObject app = facedata(scan());
		// An anonymous scan already returns the seven emotion entries.
		assertEquals(7, app.getJSONObject("emotions").length());
		// logged in (user/get_attributes): the same face, the same attributes
		FacesFeatureUtils.savenv21topic(FaceCaptureTest.frame(100, 40, 260, 240), 100, -90, "member.jpg");
		// Both callbacks store the JSON reply, so the wait ends on success or failure; a failure
		// reply then fails at getString("access_token").
		new MsdkFastSignup(caller, Collections.singletonMap("face", new File(SDKConfig.PICPATH + "member.jpg")), (String) result[0],
				"13900000003", "", "", "{}", json -> result[0] = json, json -> result[0] = json);
		Await.until(() -> result[0] instanceof JSONObject);
		JSONObject login = (JSONObject) result[0];
		// With the access token and its expiry cached, the next getFaceFeatures runs as the
		// signed-up user.
		Cache.saveCached(caller, "access_token", login.getString("access_token"));
		Cache.saveIntCached(caller, "access_token_expired", login.getInt("expired"));
		// Same frame as the account's picture, so the age must match the anonymous result.
		assertEquals(app.getInt("age"), facedata(scan()).getInt("age"));
	}

	@Test
	public void appWithoutRightsGives117AndBackOnTheTokenDialog106() throws Exception {
		// With app status 1016 the screen ends on its own with result 117, with no dialog.
		service.setAppStatus("demo-app", 1016);
		assertEquals(117, shadowOf(scan()).getResultCode());
		// Status 1006 instead leaves the screen showing a dialog, which the scan stop condition
		// detects.
		service.setAppStatus("demo-app", 1006);
		Aty_NormalFaceDetect screen = scan();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs what the click posted, so the finish and result code are set
		// before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
		assertEquals(106, shadowOf(screen).getResultCode());
	}
}
