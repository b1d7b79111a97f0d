/*
 * Exercises the authorised-app list against a StandInService instance. signIn signs up and logs in
 * through the SDK's network requests, authorise adds a second app for the account, and openList
 * reaches the list through the user centre's button. tap opens an app's info screen for a result
 * and keeps it in started; unbind confirms the dialog and returns that result to the list, which
 * must drop the row and rewrite the "userapplist" cache. Other tests cover an expired access
 * token, a stopped service, and UserAppListCallback's handling of unchanged, changed and empty
 * replies.
 */
package com.fendetia.superiddemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fendetia.facesdk.Await;
import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.aty.FaceLoginTest;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkAppToken;
import com.fendetia.facesdk.net.MsdkFastSignup;
import com.fendetia.facesdk.net.MsdkLogin;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.service.StandInService;

/** The authorised-app list opened from the user centre, against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class UserAppListTest {
	static final String PHONE = "86-13800000021";
	/**
	 * The empty-state text expected both for an expired login and for an unreachable service.
	 */
	static final String NET_ERROR = "网络出错，请下拉刷新重新加载";
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Started for each test and stopped after it; the second test stops it early so that requests
	 * fail.
	 */
	final StandInService service = StandInService.start();
	/**
	 * Set by tap and read by unbind, so unbind must come after the tap that opened its info
	 * screen.
	 */
	IntentForResult started;

	@After
	public void stop() {
		service.stop();
	}

	/** A signed-up account signed in through the SDK's login request: the cached login a face login leaves. */
	public static void signIn(String phone) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		SuperID.initFaceSDK(app);
		FaceLoginTest.signUp(phone, FaceLoginTest.FACE);
		final boolean[] done = { false };
		// Logs in with signup.jpg under PICPATH as the face and the cached "app_token"; the reply
		// callback only raises a flag.
		new MsdkLogin(app, new File(SDKConfig.PICPATH + "signup.jpg"), Cache.getCached(app, "app_token"), phone, "none", "",
				json -> done[0] = true, null);
		// Await.until polls until the login callback has run.
		Await.until(() -> done[0]);
	}

	/** The account signs in to another app through the SDK's app-token and sign-up requests. */
	void authorise(String appId, String androidPackage) throws Exception {
		// Holds first the app token string and then the sign-up reply object; the two waits tell
		// them apart by null and by type.
		final Object[] got = { null };
		// optString gives "" rather than null when app_token is missing, so the first wait ends on
		// any reply.
		new MsdkAppToken(app, appId, "secret", "Android", androidPackage, "", "", "", json -> got[0] = json.optString("app_token"), null);
		Await.until(() -> got[0] != null);
		new MsdkFastSignup(app, Collections.singletonMap("face", new File(SDKConfig.PICPATH + "signup.jpg")), (String) got[0], PHONE,
				"", "", "{}", json -> got[0] = json, null);
		Await.until(() -> got[0] instanceof JSONObject);
	}

	static void click(Activity screen, int text) {
		ArrayList<View> views = new ArrayList<View>();
		// Collects views whose text contains the resource string and clicks the first one; if none
		// matches, get(0) throws.
		screen.getWindow().getDecorView().findViewsWithText(views, screen.getString(text), View.FIND_VIEWS_WITH_TEXT);
		views.get(0).performClick();
	}

	Aty_UserAppList openList() {
		Aty_UserCenter center = Robolectric.buildActivity(Aty_UserCenter.class).setup().get();
		click(center, R.string.superiddemo_applist);
		// The list is built from the intent the centre started, so it receives whatever extras the
		// centre puts on it.
		return Robolectric.buildActivity(Aty_UserAppList.class, shadowOf(center).getNextStartedActivity()).setup().get();
	}

	static String row(Aty_UserAppList list, int i) {
		ListView rows = list.findViewById(R.id.lv_appcenter);
		// No view is recycled, so each call inflates and binds a fresh row.
		View row = rows.getAdapter().getView(i, null, rows);
		return ((TextView) row.findViewById(R.id.text_app_name)).getText() + " "
				+ ((TextView) row.findViewById(R.id.text_auth_time)).getText();
	}

	Aty_AppInfo tap(Aty_UserAppList list, int position) {
		((ListView) list.findViewById(R.id.lv_appcenter)).performItemClick(null, position, position);
		started = shadowOf(list).getNextStartedActivityForResult();
		return Robolectric.buildActivity(Aty_AppInfo.class, started.intent).setup().get();
	}

	static AlertDialog unbindDialog(Aty_AppInfo info) {
		click(info, R.string.superiddemo_unbind);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Unbinds with "确定" and hands the info screen's result back to the list. */
	void unbind(Aty_UserAppList list, Aty_AppInfo info) throws Exception {
		unbindDialog(info).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The unbind request runs first and the info screen finishes only after its reply, so the
		// test waits for that.
		Await.until(info::isFinishing);
		// Hands the info screen's result to the list, which updates its rows and the cache from
		// it.
		shadowOf(list).receiveResult(started.intent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
	}

	static void assertEmptyState(Aty_UserAppList list, int picture, String text) {
		assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());
		// The drawable is identified by the resource id it was created from.
		assertEquals(picture, shadowOf(list.emptyImage.getDrawable()).getCreatedFromResId());
		assertEquals(text, list.emptyText.getText().toString());
	}

	@Test
	public void twoAppsListedRefreshedThenUnboundOneAfterTheOther() throws Exception {
		signIn(PHONE);
		Aty_UserAppList list = openList();
		ListView rows = list.findViewById(R.id.lv_appcenter);
		// (not the spinner: the first load turns it on 50 ms after the start, the loopback reply may come sooner)
		Await.until(() -> rows.getCount() == 1);
		// a second app; the pull-down (the widget turns its spinner on, then calls the listener)
		authorise("notes-app", "com.example.notes");
		list.refreshLayout.setRefreshing(true);
		// onRefresh is called directly; setting the spinner on first matches what the widget does
		// before calling its listener.
		list.onRefresh();
		Await.until(() -> rows.getCount() == 2 && !list.refreshLayout.isRefreshing());
		// Auth times read as a four-digit year, month and day, then hours and minutes.
		String time = " 授权时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d";
		assertTrue(row(list, 0), row(list, 0).matches("com\\.fendetia\\.superiddemo" + time));
		assertTrue(row(list, 1), row(list, 1).matches("com\\.example\\.notes" + time));
		assertEquals(2, new JSONArray(Cache.getCached(app, "userapplist")).length());

		Aty_AppInfo info = tap(list, 0);
		assertEquals("com.fendetia.superiddemo", ((TextView) info.findViewById(R.id.tv_appname)).getText().toString());
		// The info screen's time text equals the row text after the first space.
		assertEquals(row(list, 0).substring(row(list, 0).indexOf(' ') + 1),
				((TextView) info.findViewById(R.id.tv_authtime)).getText().toString());
		// The icon loads asynchronously, so the test waits until it becomes a bitmap.
		Await.until(() -> ((ImageView) info.findViewById(R.id.iv_appicon)).getDrawable() instanceof BitmapDrawable);
		// "返回" keeps the app
		unbindDialog(info).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Running the queued main-thread work first makes the following checks show that "返回"
		// neither closed the screen nor reached the service.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(info.isFinishing());
		assertEquals(2, service.account(PHONE).getJSONArray("apps").length());
		unbind(list, info);
		assertEquals(1, rows.getCount());
		assertTrue(row(list, 0).startsWith("com.example.notes "));
		// The cache keeps only the remaining app's entry.
		assertEquals("notes-app", new JSONArray(Cache.getCached(app, "userapplist")).getJSONObject(0).getString("appId"));

		// the other one, in the same visit: the list goes on from what is left
		unbind(list, tap(list, 0));
		assertEquals(0, rows.getCount());
		assertEquals("[]", Cache.getCached(app, "userapplist"));
		assertEmptyState(list, R.drawable.img_apps_empty, "没有授权应用");
		assertEquals(0, service.account(PHONE).getJSONArray("apps").length());
	}

	@Test
	public void anExpiredLoginSendsNothingAndADownServiceShowsTheNetError() throws Exception {
		signIn(PHONE);
		// The real expiry is saved so it can be restored for the second half.
		int expired = Cache.getIntCached(app, "access_token_expired", 0);
		// Epoch seconds one second in the past, so the cached token counts as expired.
		int past = (int) (System.currentTimeMillis() / 1000) - 1;
		Cache.saveIntCached(app, "access_token_expired", past);
		Aty_UserAppList list = openList();
		// the error comes at once; a list reply (the stand-in would send the app) would also store its expiry
		assertEmptyState(list, R.drawable.img_apps_neterror, NET_ERROR);
		long end = System.currentTimeMillis() + 1000;
		// One second of wall time gives any request a chance to finish; afterwards the list is
		// still empty and the expiry unchanged, so no request was sent.
		Await.until(() -> System.currentTimeMillis() > end);
		assertEquals(0, ((ListView) list.findViewById(R.id.lv_appcenter)).getCount());
		assertEquals(past, Cache.getIntCached(app, "access_token_expired", 0));
		assertFalse(list.refreshLayout.isRefreshing());

		// With the real expiry back the next open sends a request, and stopping the service makes
		// that request fail.
		Cache.saveIntCached(app, "access_token_expired", expired);
		service.stop();
		Aty_UserAppList down = openList();
		Await.until(() -> NET_ERROR.equals(down.emptyText.getText().toString()) && !down.refreshLayout.isRefreshing());
		assertEmptyState(down, R.drawable.img_apps_neterror, NET_ERROR);
	}

	@Test
	public void listRepliesAreCachedWhenChangedAndNoAppsShowTheEmptyState() throws Exception {
		String one = "[{\"appName\":\"a\",\"appId\":\"a\",\"appIcon\":\"\",\"authTime\":\"0\"}]";
		// A cached list is shown when the screen opens.
		Cache.saveCached(app, "userapplist", one);
		// a cached list shows without a request
		Aty_UserAppList list = Robolectric.buildActivity(Aty_UserAppList.class).setup().get();
		ListView rows = list.findViewById(R.id.lv_appcenter);
		assertEquals(1, rows.getCount());
		ListAdapter shown = rows.getAdapter();
		// The callback is fed replies directly, with no network involved.
		UserAppListCallback callback = new UserAppListCallback(list);
		// the same list: kept as apps, not rebound
		JSONArray same = new JSONArray(one);
		list.refreshLayout.setRefreshing(true);
		callback.onSuccess(same);
		assertFalse(list.refreshLayout.isRefreshing());
		// list.apps is replaced by the reply array even when it is unchanged.
		assertSame(same, list.apps);
		assertSame(shown, rows.getAdapter());
		// a changed list: rebound, cached, the empty state hidden
		list.emptyLayout.setVisibility(View.VISIBLE);
		// Copies the first entry with every quoted "a" value (appName and appId) changed to "b",
		// giving a two-entry list.
		JSONArray two = new JSONArray(one).put(new JSONObject(one.substring(1, one.length() - 1).replace("\"a\"", "\"b\"")));
		callback.onSuccess(two);
		assertEquals(2, rows.getCount());
		assertEquals(two.toString(), Cache.getCached(app, "userapplist"));
		assertEquals(View.GONE, list.emptyLayout.getVisibility());
		// no apps, whether the cache differs (nothing cached yet, or apps) or already holds none
		for (String cached : new String[] { "", one, "[]" }) {
			Cache.saveCached(app, "userapplist", cached);
			// The empty state is hidden first so each pass proves the callback shows it again.
			list.emptyLayout.setVisibility(View.GONE);
			callback.onSuccess(new JSONArray());
			assertEquals(0, rows.getCount());
			assertEquals("[]", Cache.getCached(app, "userapplist"));
			assertEmptyState(list, R.drawable.img_apps_empty, "没有授权应用");
		}
	}
}
