/*
 * Tests the registration popup. Register is clickable only with a code and a non-blank phone,
 * where the phone comes from the field or, after hasPhoneShow, from the number given. IME done on
 * the code field clicks register only when register is clickable. A second test serves one SMS
 * from a content provider on the "sms" authority. The message's code fills the field only after
 * both setSMSBtnStarTime and setSMSNetStarTime have been called.
 */
package com.fendetia.facesdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fendetia.superiddemo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopRegistViewTest {
	@Test
	public void registerNeedsACodeAndAPhoneAndImeDoneRegisters() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PopRegistView view = new PopRegistView(activity);
		activity.setContentView(view);
		int[] registers = { 0 };
		// Swapping in a counting listener shows whether IME done performs a click, without a real
		// registration.
		view.mBtnRegist.setOnClickListener(v -> registers[0]++);
		view.initIdentifyCode(activity);
		view.noPhoneShow();
		EditText phone = (EditText) view.findViewById(R.id.ed_rbphone);
		EditText code = (EditText) view.findViewById(R.id.ed_code);
		// an empty phone: neither the code button nor register
		assertFalse(view.mBtnIdentifyCode.isEnabled());
		code.setText("1234");
		assertFalse(view.mBtnRegist.isClickable());
		// With no phone, done does not click register.
		code.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(0, registers[0]);
		phone.setText("13900000001");
		assertTrue(view.mBtnIdentifyCode.isEnabled());
		assertTrue(view.mBtnRegist.isClickable());
		// subPhone puts "86-" in front of the field's text.
		assertEquals("86-13900000001", view.subPhone());
		code.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(1, registers[0]);
		// A single space counts as empty, so both buttons turn off again.
		phone.setText(" ");
		assertFalse(view.mBtnIdentifyCode.isEnabled());
		assertFalse(view.mBtnRegist.isClickable());
		// a given phone (no phone field): the code alone
		view.hasPhoneShow("86-13900000002");
		assertFalse(view.mBtnRegist.isClickable());
		// Setting the code to empty and then to a new value makes the watcher recheck it after the
		// switch to a given phone.
		code.setText("");
		code.setText("5678");
		assertTrue(view.mBtnRegist.isClickable());
		// READ_SMS granted after the code field was set up: no SMS observer to time or remove
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
		view.setSMSBtnStarTime();
		view.setSMSNetStarTime();
		view.unregistContent();
	}

	/** The SMS inbox: one message with a code. */
	public static class Inbox extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Only a "body" column is served, and the query arguments are ignored, so every query
			// gets this one row.
			MatrixCursor cursor = new MatrixCursor(new String[] { "body" });
			// The test expects the six digits 482913 to be taken from this body.
			cursor.addRow(new Object[] { "您的验证码是 482913，10分钟内有效" });
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void anSmsFillsTheCodeOnceTheCodeWasSent() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
		Robolectric.setupContentProvider(Inbox.class, "sms");
		PopRegistView view = new PopRegistView(activity);
		view.initIdentifyCode(activity);
		view.setSMSBtnStarTime();
		// The view's observer reacts to a change on the inbox URI, and idling the main looper lets
		// it run.
		activity.getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
		shadowOf(Looper.getMainLooper()).idle();
		// After only the button time has been set, the message does not fill the field.
		assertEquals("", view.edCode());
		view.setSMSNetStarTime();
		activity.getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("482913", view.edCode());
		// The observer is removed so it does not outlive the test.
		view.unregistContent();
	}
}
