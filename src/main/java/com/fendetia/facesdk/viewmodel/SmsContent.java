package com.fendetia.facesdk.viewmodel;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS inbox: once the service has sent a code, the digits of the newest message since
 * the code button was pressed fill the code field.
 */
public class SmsContent extends ContentObserver {
	final Activity activity;
	final EditText codeEdit;
	long btnTime;
	long netTime;

	public SmsContent(Activity activity, Handler handler, EditText codeEdit) {
		super(handler);
		this.activity = activity;
		this.codeEdit = codeEdit;
	}

	public void setSMSBtnStarTime() {
		btnTime = System.currentTimeMillis();
	}

	public void setSMSNetStarTime() {
		netTime = System.currentTimeMillis();
	}

	@Override
	public void onChange(boolean selfChange) {
		if (netTime == 0) {
			return;
		}
		Cursor cursor = activity.getContentResolver().query(Uri.parse("content://sms/inbox"),
				new String[] { "body" }, "date >= ?", new String[] { String.valueOf(btnTime) }, "date desc");
		if (cursor == null) {
			return;
		}
		try {
			Matcher code = Pattern.compile("\\d{4,6}").matcher(cursor.moveToFirst() ? cursor.getString(0) : "");
			if (code.find()) {
				codeEdit.setText(code.group());
			}
		} finally {
			cursor.close();
		}
	}
}
