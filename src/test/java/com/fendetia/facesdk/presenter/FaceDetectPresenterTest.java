/*
 * Checks FaceDetectPresenter: how a captured face is sent to the request that fits the current
 * action, the countdown that action 9 starts, and when action 1 becomes one-key sign-up. Recorder
 * overrides the four request methods to log their arguments into `calls`, so the dispatch is
 * checked without a network; the countdown test uses a dynamic-proxy view that logs each method
 * name with its first argument. Robolectric's main looper is advanced by hand so that the delayed
 * steps run.
 */
package com.fendetia.facesdk.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.fendetia.facesdk.Await;
import com.fendetia.facesdk.aty.Aty_FaceDetect;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.mvpview.FaceDetectView;
import com.fendetia.superiddemo.R;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceDetectPresenterTest {
	final List<String> calls = new ArrayList<String>();

	/** The face screen, with an app token already there. */
	public static Aty_FaceDetect screen() {
		// Set before the activity is built; the face-screen tests in the facedetect package get
		// their screen through this method.
		UserInfo.getInstance().mAppToken = "token";
		return Robolectric.buildActivity(Aty_FaceDetect.class).setup().get();
	}

	/**
	 * The screen serves both as the view and as the activity of the presenter.
	 */
	class Recorder extends FaceDetectPresenter {
		Recorder(Aty_FaceDetect screen) {
			super(screen, screen);
		}

		@Override
		public void isUserAuth(String phone, String token) {
			calls.add("auth " + phone + " " + token);
		}

		@Override
		public void signUp(String phone, String code) {
			calls.add("signUp " + phone + " " + code);
		}

		@Override
		public void verify() {
			calls.add("verify");
		}

		@Override
		public void oneKeySignup(String phone, String name) {
			calls.add("oneKey " + phone + " " + name);
		}
	}

	@Test
	public void aCapturedFaceSendsTheActionsRequest() throws Exception {
		Aty_FaceDetect screen = screen();
		UserInfo.getInstance().mName = "甲";
		((EditText) screen.findViewById(R.id.ed_code)).setText("1234");
		Recorder presenter = new Recorder(screen);
		// Traced: actions 1 and 12 send an auth request with the phone, 2 and 7 send signUp with
		// the code typed in ed_code, 3 sends verify, and 11 sends oneKey with UserInfo's name.
		presenter.saveInfo("phone", "86-1");
		for (int action : new int[] { 1, 12, 2, 7, 3, 11 }) {
			presenter.update(action);
			new FaceCallBackRunnable(presenter).run();
		}
		// Once a token is saved, action 1 sends it with a null phone ("auth null t").
		presenter.saveInfo("token", "t");
		presenter.update(1);
		new FaceCallBackRunnable(presenter).run();
		assertEquals(Arrays.asList("auth 86-1 null", "auth 86-1 null", "signUp 86-1 1234", "signUp 86-1 1234", "verify",
				"oneKey 86-1 甲", "auth null t"), calls);
	}

	@Test
	public void theFakeIdCountdownEndsInOneRequestUnlessRemoved() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FaceDetectView view = (FaceDetectView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { FaceDetectView.class },
				(proxy, method, args) -> {
					calls.add(method.getName() + (args == null ? "" : " " + args[0]));
					return null;
				});
		// The expected first call is setTitleText with the fake-id title resource.
		String title = "setTitleText " + R.string.superid_title_fakeid;
		UserInfo.getInstance().mAppToken = "token";
		// No service runs in this class, so the one request that follows the countdown fails and
		// the view gets result 1000.
		new FaceDetectPresenter(view, activity).initTitle(9);
		// the answer ends the screen, here the failure of an unreachable service
		Await.until(() -> calls.contains("setResultCode 1000"));
		// Five more idle seconds add nothing, which proves the countdown sends exactly one
		// request.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(Arrays.asList(title, "showFakeIdTimer 3", "showGuideFakeId", "showFakeIdTimer 2", "showFakeIdTimer 1",
				"showFakeIdTimer 0", "setResultCode 1000"), calls);
		// a screen left during the countdown sends nothing
		calls.clear();
		FaceDetectPresenter presenter = new FaceDetectPresenter(view, activity);
		presenter.initTitle(9);
		// Within 1.5 s only the tick to 2 has come; removeMessage stops the rest, and no request
		// follows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		presenter.removeMessage();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(Arrays.asList(title, "showFakeIdTimer 3", "showGuideFakeId", "showFakeIdTimer 2"), calls);
	}

	@Test
	public void loginBecomesOneKeySignupOnlyWithTheRightAndAKnownPhoneAndName() {
		Aty_FaceDetect screen = screen();
		FaceDetectPresenter presenter = new FaceDetectPresenter(screen, screen);
		// Each case is the onekeySignup right, the phone, the name and the expected action; only
		// the first, with all three present, turns action 1 into 11.
		String[][] cases = { { "true", "138", "甲", "11" }, { "false", "138", "甲", "1" }, { "true", "", "甲", "1" },
				{ "true", "138", "", "1" } };
		for (String[] c : cases) {
			Cache.saveCached(screen, "app_action", "{\"onekeySignup\":" + c[0] + "}");
			UserInfo.getInstance().mAppPhone = c[1];
			UserInfo.getInstance().mName = c[2];
			// initTitle reads the cached app_action and UserInfo again on each call, so each case
			// sees its own values.
			presenter.initTitle(1);
			assertEquals(c[3], String.valueOf(presenter.action));
		}
	}
}
