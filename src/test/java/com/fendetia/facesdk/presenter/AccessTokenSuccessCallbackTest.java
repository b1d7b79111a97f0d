/*
 * Registers a phone with a face against StandInService, logs in with the sign-up picture, and
 * feeds the login reply's data to AccessTokenSuccessCallback on a new Aty_Auth screen twice, once
 * with empty app info and once with JSON app info. In each round the screen must end with result
 * 109 and the login fields must land in the cache and in a file under TEMP_PATH.
 */
package com.fendetia.facesdk.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.fendetia.facesdk.Await;
import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.activity.Aty_Auth;
import com.fendetia.facesdk.aty.FaceLoginTest;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.net.MsdkLogin;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.service.StandInService;

@RunWith(RobolectricTestRunner.class)
public class AccessTokenSuccessCallbackTest {
	@Test
	public void theLoginIsCachedAndEndsWith109WithOrWithoutAppInfo() throws Exception {
		StandInService service = StandInService.start();
		try {
			Application app = RuntimeEnvironment.getApplication();
			SuperID.initFaceSDK(app);
			FaceLoginTest.signUp("86-13700000001", FaceLoginTest.FACE);
			// A one-element array lets the lambda hand back the reply's data object.
			JSONObject[] reply = { null };
			// signUp leaves its picture at PICPATH + "signup.jpg", which is logged in with here;
			// the failure callback is null.
			new MsdkLogin(app, new File(SDKConfig.PICPATH + "signup.jpg"), Cache.getCached(app, "app_token"), "86-13700000001",
					"none", "", r -> reply[0] = r.optJSONObject("data"), null);
			Await.until(() -> reply[0] != null);
			UserInfo.getInstance().mName = "乙";
			// without app info at once; with it, after the service took it
			for (String appInfo : new String[] { "", "{\"level\":3}" }) {
				// The login fields are cleared each round, so the second round cannot pass on
				// values left by the first.
				Cache.deleCached(app, "access_token", "uid", "open_id", "phone", "name", "info", "server_request_token");
				Intent intent = new Intent(app, Aty_Auth.class).putExtra("intent_phonenum", "86-13700000001");
				Aty_Auth auth = Robolectric.buildActivity(Aty_Auth.class, intent).setup().get();
				new AccessTokenSuccessCallback(new AuthPresenter(auth, auth), appInfo).onSuccess(reply[0]);
				// With empty app info the screen is already finishing when onSuccess returns; with
				// app info it is not finishing yet.
				assertEquals(appInfo.isEmpty(), auth.isFinishing());
				Await.until(auth::isFinishing);
				assertEquals(109, shadowOf(auth).getResultCode());
				String token = reply[0].getString("access_token");
				assertEquals(token, Cache.getCached(app, "access_token"));
				assertEquals(token, new String(Files.readAllBytes(new File(SDKConfig.TEMP_PATH + "a089ddpew3fd0m8hg.bin").toPath())));
				assertEquals(reply[0].getString("open_id"), Cache.getCached(app, "open_id"));
				assertEquals(reply[0].getString("server_request_token"), Cache.getCached(app, "server_request_token"));
				assertEquals(reply[0].getString("info"), Cache.getCached(app, "info"));
				assertEquals("86-13700000001", Cache.getCached(app, "phone"));
				assertEquals("乙", Cache.getCached(app, "name"));
				// The reply's long "expired" must equal the int cached as access_token_expired.
				assertEquals(reply[0].getLong("expired"), Cache.getIntCached(app, "access_token_expired", 0));
			}
		} finally {
			service.stop();
		}
	}
}
