/*
 * Runs the two example subclasses, EmotionExample and GroupCompareExample, through
 * FaceCaptureTest.scan against StandInService, and checks what reaches their callbacks. The
 * @Before method prepares cameras, initialises the SDK on the application and waits for the app
 * token in result[0]. The group test then reuses that slot for a fast sign-up reply, so the
 * scanned face belongs to a known open_id. Each scan ends once the subclass's callback has set its
 * public field.
 */
package com.fendetia.facesdk.examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.fendetia.facesdk.Await;
import com.fendetia.facesdk.SuperID;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import standin.service.StandInService;

/** The two base screens for apps, each run by its smallest subclass against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class ExamplesTest {
	/**
	 * Started per test instance and stopped in stop().
	 */
	StandInService service = StandInService.start();
	/**
	 * Holds the app token as a String, then the sign-up reply as a JSONObject, so the waits test
	 * its type or null.
	 */
	final Object[] result = new Object[1];

	@Before
	public void token() throws Exception {
		FaceCaptureTest.addCameras();
		SuperID.initFaceSDK(RuntimeEnvironment.getApplication());
		SuperID.requestApptoken(RuntimeEnvironment.getApplication(), token -> result[0] = token, null);
		Await.until(() -> result[0] != null);
	}

	@After
	public void stop() {
		service.stop();
	}

	@Test
	public void emotionAnswerReachesFaceDataCallback() throws Exception {
		ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
		// The emotion screen needs an accelerometer to listen to; the manager's listener list is
		// then checked after the scan.
		sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// No intent is passed; the scan runs until faceDataCallback stores the reply.
		JSONObject reply = new JSONObject(FaceCaptureTest.scan(EmotionExample.class, null, screen -> screen.emotions != null).emotions);
		assertEquals(7, reply.getJSONObject("emotions").length());
		// The service answers with resource id "res1".
		assertEquals("res1", reply.getString("resource_id"));
		// the scan ends paused, the accelerometer let go
		assertTrue(sensors.getListeners().isEmpty());
	}

	@Test
	public void groupCompareReachesDoFacesCallBack() throws Exception {
		// an account of this app with the face picture the scan saves
		FacesFeatureUtils.savenv21topic(FaceCaptureTest.frame(100, 40, 260, 240), 100, -90, "member.jpg");
		// Both callbacks store the reply so the wait ends either way; a failure reply then fails
		// at getString("open_id").
		new MsdkFastSignup(RuntimeEnvironment.getApplication(), Collections.singletonMap("face", new File(SDKConfig.PICPATH + "member.jpg")),
				(String) result[0], "13900000002", "", "", "{}", json -> result[0] = json, json -> result[0] = json);
		Await.until(() -> result[0] instanceof JSONObject);
		String openId = ((JSONObject) result[0]).getString("open_id");
		JSONObject reply = FaceCaptureTest.scan(GroupCompareExample.class, null, screen -> screen.faces != null).faces;
		assertEquals("friends", reply.getString("group_id"));
		// The first face of group "friends" must be the account just made from the same frame.
		assertEquals(openId, reply.getJSONArray("faces").getJSONObject(0).getString("open_id"));
	}
}
