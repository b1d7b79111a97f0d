package com.fendetia.facesdk.examples;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fendetia.facesdk.Await;
import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.FacesFeatureUtils;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkFastSignup;
import com.fendetia.facesdk.view.FaceCaptureTest;
import com.fendetia.facesdk.view.FaceRegistView;
import com.fendetia.facesdk.view.OverlayHolder;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.service.StandInService;

/** The two base screens for apps, each run by its smallest subclass against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class ExamplesTest {
	StandInService service = StandInService.start();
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

	/** Runs the screen to a captured face, waits until done holds, then stops its camera. */
	static <T extends Activity> T scan(Class<T> screen, Predicate<T> done) throws Exception {
		ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		T activity = controller.get();
		OverlayHolder overlay = FaceCaptureTest.capture((FaceRegistView) activity.findViewById(MResource.getIdByName(activity, "id", "mFaceRegistView")));
		Await.until(() -> done.test(activity));
		overlay.open();
		controller.pause();
		return activity;
	}

	@Test
	public void emotionAnswerReachesFaceDataCallback() throws Exception {
		JSONObject reply = new JSONObject(scan(EmotionExample.class, screen -> screen.emotions != null).emotions);
		assertEquals(7, reply.getJSONObject("emotions").length());
		assertEquals("res1", reply.getString("resource_id"));
	}

	@Test
	public void groupCompareReachesDoFacesCallBack() throws Exception {
		// an account of this app whose face is the one the scan will capture (turned upright, -90)
		FacesFeatureUtils.savenv21topic(FaceCaptureTest.frame(100, 40, 260, 240), 100, -90, "member.jpg");
		new MsdkFastSignup(RuntimeEnvironment.getApplication(), Collections.singletonMap("face", new File(SDKConfig.PICPATH + "member.jpg")),
				(String) result[0], "13900000002", "", "", "{}", json -> result[0] = json, json -> result[0] = json);
		Await.until(() -> result[0] instanceof JSONObject);
		String openId = ((JSONObject) result[0]).getString("open_id");
		JSONObject reply = scan(GroupCompareExample.class, screen -> screen.faces != null).faces;
		assertEquals("friends", reply.getString("group_id"));
		assertEquals(openId, reply.getJSONArray("faces").getJSONObject(0).getString("open_id"));
	}
}
