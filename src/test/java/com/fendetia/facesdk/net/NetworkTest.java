/*
 * Checks the SDK's network layer under Robolectric against a StandInService that each test
 * instance starts and the @After method stops. Request callbacks append to the shared `results`
 * list, and each test waits with Await.until for the list to reach the next size before it reads
 * the newest entry, so an index is the order of arrival. The tests cover the app-token request and
 * its cache, a multipart upload and a GET, HttpRequest.handleResponse's caching and error mapping,
 * the codes that single success handlers report, and an expiry check that refuses without sending
 * anything.
 */
package com.fendetia.facesdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.fendetia.facesdk.Await;
import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.service.StandInService;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
	final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Shared by Token and every lambda below, so entry i is the (i+1)th callback of the test; an
	 * unexpected extra callback shifts every later index.
	 */
	final List<Object> results = new ArrayList<Object>();
	/**
	 * JUnit creates a new test instance for each method, so this initializer gives each test its
	 * own running service.
	 */
	StandInService service = StandInService.start();

	@After
	public void stop() {
		service.stop();
	}

	/**
	 * One class serves as both callbacks, so a success leaves the token and a failure leaves the
	 * text "fail" in the same list.
	 */
	class Token implements SuperID.SuccessCallback, SuperID.FailCallback {
		public void onSuccess(String appToken) {
			results.add(appToken);
		}

		public void onFail() {
			results.add("fail");
		}
	}

	@Test
	public void appTokenIsCachedAndAcceptedThenFailsWithTheServiceDown() throws Exception {
		SuperID.requestApptoken(context, new Token(), new Token());
		Await.until(() -> results.size() == 1);
		// The token that was handed to the caller must also be the one cached under "app_token",
		// and it must not be empty.
		String token = Cache.getCached(context, "app_token");
		assertEquals(token, results.get(0));
		assertNotEquals("", token);
		// The success lambda stores the boxed "valid" flag and the failure stores "refused", so
		// index 1 tells the two paths apart.
		new MsdkCheckAppToken(context, token, "test", json -> results.add(json.optBoolean("valid")), () -> results.add("refused"));
		Await.until(() -> results.size() == 2);
		assertEquals(true, results.get(1));
		// With the service down, a new request still goes out even though a token is cached, and
		// its failure reaches FailCallback as "fail" at index 2.
		service.stop();
		SuperID.requestApptoken(context, new Token(), new Token());
		Await.until(() -> results.size() == 3);
		assertEquals("fail", results.get(2));
	}

	@Test
	public void multipartFileArrivesWholeAndGetCarriesItsParameters() throws Exception {
		SuperID.requestApptoken(context, new Token(), new Token());
		Await.until(() -> results.size() == 1);
		File face = new File(context.getCacheDir(), "face.jpg");
		Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff808080);
		FileOutputStream out = new FileOutputStream(face);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		new MsdkAppGetAttributes(context, (String) results.get(0), "device", face, "none", "", json -> results.add(json),
				code -> results.add(code));
		Await.until(() -> results.size() == 2);
		JSONObject attributes = (JSONObject) results.get(1);
		assertEquals(120, attributes.getInt("width"));
		assertEquals(160, attributes.getInt("height"));
		// GET: an unknown phone, typed with a space before it, is neither registered nor authorised (2)
		new MsdkAuthorized(context, (String) results.get(0), " 86-13900000001", null, code -> results.add(code),
				code -> results.add(-code));
		// The success lambda adds the code and the failure adds its negative, so 2 here means
		// success with code 2, and the phone is cached without its leading space.
		Await.until(() -> results.size() == 3);
		assertEquals(2, results.get(2));
		assertEquals("86-13900000001", Cache.getCached(context, "phonefromtoken"));
	}

	@Test
	public void responsesCacheRightsAndA1018ClearsTheLogin() throws Exception {
		HttpRequest.SuccessCallback keep = response -> results.add(response);
		// The test feeds handleResponse with status codes and bodies directly, and every success
		// reaches `keep`, so the entries are 0, 1 and 2, and "fail" is 3.
		HttpRequest request = new HttpRequest(context, Request.HttpMethod.GET, "https://apis.identity-service.example/v1/none", null, null, null);
		// The arguments are key/value pairs: access_token "a" and phone "p".
		Cache.saveCached(context, "access_token", "a", "phone", "p");
		// A 200 reply caches app_action as text and app_token_expired under "expired" (99), and it
		// leaves the login untouched.
		request.handleResponse(context, 200, "{\"app_action\":{\"onekeySignup\":true},\"app_token_expired\":99,\"status\":200}", keep, null);
		assertTrue(Cache.getCached(context, "app_action").contains("onekeySignup"));
		assertEquals(99, Cache.getIntCached(context, "expired", 0));
		assertEquals("a", Cache.getCached(context, "access_token"));
		// Error 1018 empties both access_token and phone, yet the reply still reaches the success
		// callback as entry 1.
		request.handleResponse(context, 200, "{\"error_code\":1018}", keep, null);
		assertEquals("", Cache.getCached(context, "access_token"));
		assertEquals("", Cache.getCached(context, "phone"));
		// A 502 with an HTML body reaches the success callback as JSON text that carries
		// error_code 1000.
		request.handleResponse(context, 502, "<html>", keep, null);
		assertEquals(1000, new JSONObject((String) results.get(2)).optInt("error_code"));
		request.handleResponse(context, -1, null, keep, () -> results.add("fail"));
		assertEquals("fail", results.get(3));
	}

	@Test
	public void updateAppInfoMapsServiceErrors() {
		Cache.saveCached(context, "access_token", "a");
		// Five replies map in order: 1002 naming app_token gives 115 and keeps the login, 1002
		// naming access_token gives 116 and clears it, 1016 gives 117, the unknown 1234 gives
		// 1000, and status 200 gives 200 and caches its access_token_expired (77).
		UpdateAppInfoSuccessHandler handler = new UpdateAppInfoSuccessHandler(null, context, code -> results.add(code),
				code -> results.add(code));
		handler.onSuccess("{\"error_code\":1002,\"message\":\"invalid \\\"app_token\\\"\"}");
		assertEquals("a", Cache.getCached(context, "access_token"));
		handler.onSuccess("{\"error_code\":1002,\"message\":\"invalid \\\"access_token\\\"\"}");
		assertEquals("", Cache.getCached(context, "access_token"));
		handler.onSuccess("{\"error_code\":1016}");
		handler.onSuccess("{\"error_code\":1234}");
		handler.onSuccess("{\"status\":200,\"access_token_expired\":77}");
		assertEquals("[115, 116, 117, 1000, 200]", results.toString());
		assertEquals(77, Cache.getIntCached(context, "access_token_expired", 0));
	}

	@Test
	public void repliesWithoutTheUsualPartsStillReachTheCallerAndTheCache() throws Exception {
		Cache.saveCached(context, "access_token", "a");
		// The collaborators passed as null are not touched by these replies; a bare status 200 on
		// logout is enough to clear the cached token.
		new LogoutSuccessHandler(null, null, context, null).onSuccess("{\"status\":200}");
		assertEquals("", Cache.getCached(context, "access_token"));
		// This callback reads the cache when it runs, so "b" shows the token was cached before the
		// caller was called.
		new LeTVSignUpSuccessHandler(null, json -> results.add(Cache.getCached(context, "access_token")), context, null)
				.onSuccess("{\"status\":200,\"data\":{\"access_token\":\"b\"}}");
		new UserAddBehaviorSuccessHandler(null, context, null, code -> results.add(code))
				.onSuccess("{\"error_code\":1002,\"message\":\"invalid \\\"info\\\"\"}");
		new AppGetAttributesSuccessListener(null, context, json -> results.add(json), code -> results.add(code))
				.onSuccess("{\"status\":200,\"data\":null}");
		new GetAttributesSuccessHandler(null, context, json -> results.add(json), code -> results.add(code))
				.onSuccess("{\"status\":200,\"data\":\"none\"}");
		new HackDetectSuccessHandler(null, () -> results.add("live"), null).onSuccess("{\"status\":200}");
		// A 1002 that names neither token, data null and data given as a string each come out as
		// 1000.
		assertEquals("[b, 1000, 1000, 1000, live]", results.toString());
	}

	@Test
	public void expiredLoginIsRefusedWithoutARequest() {
		// The expiry is in seconds since the epoch and one second in the past, and the assertion
		// follows the call without Await, so 1007 arrives before updateAppInfo returns.
		Cache.saveIntCached(context, "access_token_expired", (int) (System.currentTimeMillis() / 1000) - 1);
		SuperID.updateAppInfo(context, "{}", code -> results.add(code), code -> results.add(code));
		assertEquals("[1007]", results.toString());
	}
}
