/*
 * Unit tests on Robolectric's application context for the common helpers: Cache reads, writes and
 * deletes, MResource name lookups, the AlertDialogUtil dialogs and the SuperIDUtils string and
 * rights functions. Each test seeds the values it reads, and the dialog test uses a bare activity
 * as host.
 */
package com.fendetia.facesdk.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {
	final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void cacheKeepsValuesUntilDeleted() {
		// saveCached takes alternating keys and values, so one call stores both entries.
		Cache.saveCached(context, "access_token", "t1", "phone", "86-13800000000");
		Cache.saveIntCached(context, "access_token_expired", 42);
		assertEquals("t1", Cache.getCached(context, "access_token"));
		assertEquals(42, Cache.getIntCached(context, "access_token_expired", 0));
		Cache.deleCached(context, "access_token", "phone");
		// Deleted keys read back as empty strings, not null.
		assertEquals("", Cache.getCached(context, "access_token"));
		assertEquals("", Cache.getCached(context, "phone"));
	}

	@Test
	public void mresourceFindsPackagedResourceAtItsPinnedId() {
		int id = MResource.getStringId(context, "superid_action_retry");
		// The looked-up id must equal the pinned value; an unknown name gives 0 instead of an
		// exception.
		assertEquals(0x7f070065, id);
		assertEquals("重试", context.getString(id));
		assertEquals(0, MResource.getIdByName(context, "string", "no_such_string"));
	}

	@Test
	public void messageDialogButtonsReachTheirListeners() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> clicks = new ArrayList<String>();
		AlertDialogUtil.OnClickOKListener ok = new AlertDialogUtil.OnClickOKListener() {
			public void onClickOK() {
				clicks.add("ok");
			}
		};
		AlertDialogUtil.OnClickCancelListener cancel = new AlertDialogUtil.OnClickCancelListener() {
			public void onClickCancel() {
				clicks.add("cancel");
			}
		};
		int msg = MResource.getStringId(activity, "superid_tips_neterror");
		int retry = MResource.getStringId(activity, "superid_action_retry");
		int back = MResource.getStringId(activity, "superid_action_back");
		AlertDialogUtil.showMessageDialog(activity, msg, retry, back, ok, cancel);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The message dialog cannot be cancelled, so a button is the only way out.
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AlertDialogUtil.showMessageDialog(activity, msg, retry, back, ok, cancel);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The single-button dialog puts its only button in the negative slot, yet it calls the OK
		// listener.
		AlertDialogUtil.showSigleButtonDialog(activity, msg, retry, ok);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling runs any clicks still posted, so the log holds all three in order: ok, cancel,
		// ok.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[ok, cancel, ok]", clicks.toString());
	}

	@Test
	public void phoneIsSplitAsItIsJoined() {
		// The "+" is dropped and the country code joined with "-": "+86" and the number give
		// "86-13800000000".
		String phone = SuperIDUtils.subStringPhone("+86", "13800000000");
		assertEquals("86-13800000000", phone);
		assertArrayEquals(new String[] { "86", " 13800000000" }, SuperIDUtils.resolveStringPhone(phone));
		// A bare number splits as if it had country code 86; both results keep a leading space on
		// the number.
		assertArrayEquals(new String[] { "86", " 13800000000" }, SuperIDUtils.resolveStringPhone("13800000000"));
	}

	@Test
	public void judgeChinaCountsChineseCharactersTwice() {
		// Each Chinese character counts as two: six of them make 12, which fits the limit of 12
		// whole.
		assertEquals("张三李四王五", SuperIDUtils.judgeChina("张三李四王五", 12));
		// With a limit of 10, five characters (10) fit and "..." marks the cut.
		assertEquals("张三李四王...", SuperIDUtils.judgeChina("张三李四王五", 10));
		// Latin letters count as one, so eleven letters exceed 10, keep the first ten and get
		// "...".
		assertEquals("abcdefghij...", SuperIDUtils.judgeChina("abcdefghijk", 10));
	}

	@Test
	public void appActionRightReadsTheCachedRights() {
		// With no cached rights a right is off; it is also off when set false or missing from the
		// cached JSON.
		assertFalse(SuperIDUtils.appActionRight(context, "onekeySignup"));
		Cache.saveCached(context, "app_action", "{\"onekeySignup\":true,\"needHackDetect\":false}");
		assertTrue(SuperIDUtils.appActionRight(context, "onekeySignup"));
		assertFalse(SuperIDUtils.appActionRight(context, "needHackDetect"));
		assertFalse(SuperIDUtils.appActionRight(context, "internationalSMS"));
	}
}
