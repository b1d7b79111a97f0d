/*
 * Tests profile editing that starts from the user centre and is saved through a local
 * StandInService. edit logs in with a face, opens the user centre, waits until its avatar file can
 * be read and then opens the edit screen from the edit button. save presses save and waits for the
 * screen to finish with 208. It then hands that result to the user centre and returns the account
 * info the service stored. The checks compare three places: the screens' text, the app's cache
 * ("info", "name") and the service's copy. Further cases cover a failed avatar upload and the save
 * callback run directly.
 */
package com.fendetia.superiddemo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendetia.facesdk.Await;
import com.fendetia.facesdk.aty.FaceLoginTest;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.superiddemo.time.BirthDayCalculator;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import standin.service.StandInService;

/** Issue 11: the profile edited from the user centre, saved through the stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class EditUserinfoTest {
	/**
	 * JUnit builds one instance per test, so each test gets its own service, which stop ends.
	 */
	final StandInService service = StandInService.start();
	Aty_UserCenter centre;
	/**
	 * Kept so later edit screens can be rebuilt from the same extras and results can be handed
	 * back to the centre with it.
	 */
	Intent editIntent;

	@After
	public void stop() {
		service.stop();
	}

	/** Logged in, the user centre open with its avatar saved, and the edit screen opened by its edit button. */
	Aty_EditUserinfo edit(String phone) throws Exception {
		FaceLoginTest.logIn(phone, FaceLoginTest.FACE);
		centre = Robolectric.buildActivity(Aty_UserCenter.class).setup().get();
		// Saving needs this avatar file (without it the screen shows superid_tips_avatarnull), so
		// the edit screen is opened only once a bitmap can be read from it.
		Await.until(() -> SuperIDUtils.getBitmapByPath(centre, SDKConfig.TEMP_PATH + phone + ".JPEG") != null);
		centre.btn_editinfo(null);
		editIntent = shadowOf(centre).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(Aty_EditUserinfo.class, editIntent).setup().get();
	}

	/** Saves and hands the result to the user centre; returns the stand-in's info of the account. */
	JSONObject save(Aty_EditUserinfo edit, String phone) throws Exception {
		edit.btnSave(null);
		Await.until(() -> edit.isFinishing());
		// 208 is the result code the edit screen returns after a save that reaches the service.
		assertEquals(208, shadowOf(edit).getResultCode());
		shadowOf(centre).receiveResult(editIntent, 208, shadowOf(edit).getResultIntent());
		// The info is read from the service's account, not from the app's cache.
		return service.account(phone).getJSONObject("info");
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The colour, give or take JPEG's error. */
	static void assertNear(int expected, int c) {
		// The sum of the absolute channel differences must stay under 12. For example, 0x3366cc
		// read back as 0x3465cb differs by 1 + 1 + 1 = 3, and a failure shows the colour in hex.
		assertTrue(Integer.toHexString(c), Math.abs(Color.red(c) - Color.red(expected)) + Math.abs(Color.green(c) - Color.green(expected))
				+ Math.abs(Color.blue(c) - Color.blue(expected)) < 12);
	}

	static byte[] download(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			// The whole body is read so it can be compared byte for byte with a local file.
			return in.readAllBytes();
		}
	}

	@Test
	public void nameGenderAndBirthdayAreSavedForTwoProfiles() throws Exception {
		// Each row holds a phone, a name, a birthday and the constellation expected for that date;
		// both profiles are saved as female.
		String[][] profiles = { { "86-13800000011", "小红", "1990-05-07", "金牛座" }, { "86-13800000012", "Lily", "2000-02-29", "双鱼座" } };
		for (String[] p : profiles) {
			Aty_EditUserinfo edit = edit(p[0]);
			edit.nameEdit.setText(p[1]);
			edit.btnSex(null);
			// Item 1 of the gender dialog is female, shown as "女".
			shadowOf(dialog()).clickOnItem(1);
			assertEquals("女", text(edit, R.id.gender));
			edit.btnBirth(null);
			IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
			// 139 is the request code the edit screen uses for the birthday screen.
			assertEquals(139, pick.requestCode);
			Aty_BirthDay birthDay = Robolectric.buildActivity(Aty_BirthDay.class, pick.intent).setup().get();
			int[] date = BirthDayCalculator.parseDate(p[2]);
			((DatePicker) birthDay.findViewById(R.id.date_picker)).updateDate(date[0], date[1] - 1, date[2]);
			assertEquals(p[3], text(birthDay, R.id.constellation));
			// Back on the birthday screen sets the result that is then handed to the edit screen.
			birthDay.onBackPressed();
			shadowOf(edit).receiveResult(pick.intent, shadowOf(birthDay).getResultCode(), shadowOf(birthDay).getResultIntent());
			// The expected age is computed with the same calculator, so the check does not depend
			// on today's date.
			String age = String.valueOf(BirthDayCalculator.calculateAge(date[0], date[1], date[2]));
			assertEquals(age, text(edit, R.id.age));
			assertEquals(p[3], text(edit, R.id.constellation));

			JSONObject stored = save(edit, p[0]);
			assertEquals(p[1], text(centre, R.id.tv_usercenter_name));
			JSONObject info = new JSONObject(Cache.getCached(centre, "info"));
			assertEquals(p[1], info.getString("name"));
			assertEquals("female", info.getString("gender"));
			assertEquals(p[2], info.getString("birthday"));
			assertEquals(p[1], Cache.getCached(centre, "name"));
			// This is the service's stored copy, compared with the same three fields.
			assertEquals(p[1] + " female " + p[2], stored.getString("name") + " " + stored.getString("gender") + " " + stored.getString("birthday"));
		}
		// the birthday alone, picked twice (the same date the second time): still saved
		Aty_EditUserinfo edit = Robolectric.buildActivity(Aty_EditUserinfo.class, editIntent).setup().get();
		for (int i = 0; i < 2; i++) {
			edit.btnBirth(null);
			// The birthday result is given directly with RESULT_OK, without the birthday screen.
			shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
					new Intent().putExtra("birthday", "1995-01-01"));
		}
		assertEquals("1995-01-01", save(edit, profiles[1][0]).getString("birthday"));
	}

	@Test
	public void anAlbumPictureIsCroppedAndUploadedAsTheAvatar() throws Exception {
		String phone = "86-13800000013";
		Aty_EditUserinfo edit = edit(phone);
		// the album: a picture file offered by a media provider
		Bitmap picture = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
		// A single colour lets the centre of the cropped picture be checked after JPEG
		// compression.
		picture.eraseColor(0xff3366cc);
		File album = SuperIDUtils.saveBitmap(picture, "album", 95);
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
			public boolean onCreate() {
				return true;
			}

			public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
				// Whatever columns are asked for, one row holding the album file's path is
				// returned, so any picked image URI resolves to that file.
				MatrixCursor cursor = new MatrixCursor(columns);
				cursor.addRow(new Object[] { album.getPath() });
				return cursor;
			}

			public String getType(Uri uri) {
				return "image/jpeg";
			}

			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		});
		edit.btnAvatar(null);
		// Item 2 of the avatar dialog is the album.
		shadowOf(dialog()).clickOnItem(2);
		IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
		Intent clip = shadowOf(edit).getNextStartedActivity();
		assertEquals(album.getPath(), clip.getStringExtra("path"));
		Aty_ClipPicture clipper = Robolectric.buildActivity(Aty_ClipPicture.class, clip).setup().get();
		// The crop is saved as the clip screen sets it up, with no gestures applied.
		clipper.btnSave(null);
		assertTrue(clipper.isFinishing());
		assertTrue(edit.avatarChanged);

		// The avatar URL is read before saving, to show that the save replaced it.
		String before = service.account(phone).getJSONObject("info").getString("avatar");
		JSONObject stored = save(edit, phone);
		File avatar = new File(SDKConfig.TEMP_PATH + phone + ".JPEG");
		assertFalse(before.equals(stored.getString("avatar")));
		assertEquals(stored.getString("avatar"), new JSONObject(Cache.getCached(centre, "info")).getString("avatar"));
		// The uploaded bytes equal the local avatar file.
		assertArrayEquals(Files.readAllBytes(avatar.toPath()), download(stored.getString("avatar")));
		// the user centre shows the cropped picture
		Bitmap shown = ((BitmapDrawable) ((ImageView) centre.findViewById(R.id.img_usercenter_avatar)).getDrawable()).getBitmap();
		// The centre pixel is compared because the crop keeps a flat-coloured picture flat.
		assertNear(0xff3366cc, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
	}

	@Test
	public void theWechatAvatarIsLoadedAndItsProfileSentToTheApp() throws Exception {
		String phone = "86-13800000014";
		Aty_EditUserinfo edit = edit(phone);
		edit.btnAvatar(null);
		// Item 0 of the avatar dialog is WeChat.
		shadowOf(dialog()).clickOnItem(0);
		File temp = new File(SDKConfig.TEMP_PATH + "tempavatar.JPEG");
		// The wait lasts until two things are true: the service has a weixin entry in this
		// account's "demo-app" app_info, and the temporary avatar file can be read.
		Await.until(() -> service.account(phone).getJSONObject("app_info").getJSONObject("demo-app").has("weixin")
				&& SuperIDUtils.getBitmapByPath(edit, temp.getPath()) != null);
		JSONObject weixin = service.account(phone).getJSONObject("app_info").getJSONObject("demo-app").getJSONObject("weixin");
		assertEquals("微信小明 m wx-openid-0001 杭州", weixin.getString("nickname") + " " + weixin.getString("sex") + " "
				+ weixin.getString("openid") + " " + weixin.getString("city"));
		assertTrue(download(weixin.getString("headimgurl")).length > 0);
		// The avatar view is updated asynchronously, so the test waits until its bitmap is 96
		// wide.
		Await.until(() -> ((BitmapDrawable) edit.avatarView.getDrawable()).getBitmap().getWidth() == 96);
		assertTrue(edit.avatarChanged);
	}

	@Test
	public void emptyNameNoAvatarFileAndBackWithChanges() throws Exception {
		String phone = "86-13800000015";
		Aty_EditUserinfo edit = edit(phone);
		// an emptied name keeps the previous one: nothing changed, so the screen just closes
		edit.btn_nameedclear(null);
		edit.btnSave(null);
		assertEquals("用户", edit.name);
		assertTrue(edit.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
		// no avatar file for this phone yet
		new File(SDKConfig.TEMP_PATH + phone + ".JPEG").delete();
		edit = Robolectric.buildActivity(Aty_EditUserinfo.class, editIntent).setup().get();
		edit.nameEdit.setText("新名字");
		edit.btnSave(null);
		assertEquals(edit.getString(R.string.superid_tips_avatarnull), ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());
		// back asks first: "继续编辑" stays, "放弃" leaves
		edit.onBackPressed();
		assertEquals("是否放弃对信息的修改", shadowOf(dialog()).getMessage().toString());
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(edit.isFinishing() || dialog().isShowing());
		edit.onBackPressed();
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(edit.isFinishing());
		// Leaving without saving keeps the cached name.
		assertEquals("用户", new JSONObject(Cache.getCached(edit, "info")).getString("name"));
	}

	@Test
	public void saveCallbackUpdatesTheCachedInfoAndAlwaysReturns208() throws Exception {
		// Built from extras alone, without a login, so only the callback's own effects are
		// checked.
		Aty_EditUserinfo edit = Robolectric.buildActivity(Aty_EditUserinfo.class,
				new Intent().putExtra("name", "旧名").putExtra("age", "30")).setup().get();
		edit.name = "新名";
		edit.gender = "female";
		edit.birthday = "1990-05-07";
		// The cached info has age 30, and "newavatar" holds a2. After onSuccess, info takes the
		// edited fields and the new avatar and keeps the age.
		Cache.saveCached(edit, "info", "{\"name\":\"旧名\",\"avatar\":\"a1\",\"age\":30}", "newavatar", "a2");
		// onSuccess is called directly, without any request.
		new EditUserinfoSaveCallback(edit).onSuccess(200);
		JSONObject info = new JSONObject(Cache.getCached(edit, "info"));
		assertEquals("新名 a2 1990-05-07 female 30", info.getString("name") + " " + info.getString("avatar") + " "
				+ info.getString("birthday") + " " + info.getString("gender") + " " + info.getInt("age"));
		assertEquals("新名", Cache.getCached(edit, "name"));
		assertEquals(208, shadowOf(edit).getResultCode());
		assertEquals("新名", shadowOf(edit).getResultIntent().getStringExtra("name"));
		// cached info that is no JSON stays as it is, and the result still goes back
		edit = Robolectric.buildActivity(Aty_EditUserinfo.class, new Intent().putExtra("name", "旧名")).setup().get();
		edit.name = "又一名";
		Cache.saveCached(edit, "info", "oops");
		new EditUserinfoSaveCallback(edit).onSuccess(200);
		// Info that is not JSON is left as it is, and the cached name keeps the previous "新名",
		// while the result intent still carries the new name.
		assertEquals("oops", Cache.getCached(edit, "info"));
		assertEquals("新名", Cache.getCached(edit, "name"));
		assertEquals("又一名", shadowOf(edit).getResultIntent().getStringExtra("name"));
	}

	@Test
	public void retryAfterAFailedUploadSendsTheSameAvatar() throws Exception {
		String phone = "86-13800000016";
		FaceLoginTest.logIn(phone, FaceLoginTest.FACE);
		Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		// The current avatar file is red, and the cropped "tempavatar" below is green.
		SuperIDUtils.saveBitmap(picture, phone, 80);
		Aty_EditUserinfo edit = Robolectric.buildActivity(Aty_EditUserinfo.class, new Intent().putExtra("name", "用户")).setup().get();
		// a cropped picture, as Aty_ClipPicture leaves it
		picture.eraseColor(Color.GREEN);
		SuperIDUtils.saveBitmap(picture, "tempavatar", 80);
		edit.avatarChanged = true;
		// Status 1016 for "demo-app" makes the save fail with the network error dialog.
		service.setAppStatus("demo-app", 1016);
		edit.btnSave(null);
		Await.until(() -> dialog() != null && dialog().isShowing());
		assertEquals(edit.getString(R.string.superid_tips_neterror), shadowOf(dialog()).getMessage().toString());
		service.setAppStatus("demo-app", 0);
		// After the status is set back to 0, the positive button retries the save.
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Await.until(() -> edit.isFinishing());
		assertEquals(208, shadowOf(edit).getResultCode());
		String url = service.account(phone).getJSONObject("info").getString("avatar");
		assertArrayEquals(Files.readAllBytes(new File(SDKConfig.TEMP_PATH + phone + ".JPEG").toPath()), download(url));
		// The saved avatar is green, so the retry uploaded the cropped picture and not the old red
		// one.
		assertNear(Color.GREEN, SuperIDUtils.getBitmapByPath(edit, SDKConfig.TEMP_PATH + phone + ".JPEG").getPixel(100, 100));
	}
}
