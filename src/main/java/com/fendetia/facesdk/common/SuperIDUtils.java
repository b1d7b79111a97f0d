package com.fendetia.facesdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SDK 通用工具。
 */
public class SuperIDUtils {

	/**
	 * [0] is the screen height, [1] the width, in pixels.
	 */
	public static int[] getScreenSizeArray(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[] { dm.heightPixels, dm.widthPixels };
	}

	/**
	 * Reads a right from the app_action object the service sends with its answers (cached as
	 * "app_action"); a missing cache or right is false.
	 */
	public static boolean appActionRight(Context context, String right) {
		try {
			return new JSONObject(Cache.getCached(context, "app_action")).optBoolean(right);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Reads the given meta-data keys of the application from the manifest.
	 */
	public static HashMap<String, String> getappinfo(Context context, String... keys) {
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			for (String key : keys)
				map.put(key, info.metaData == null ? null : String.valueOf(info.metaData.get(key)));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * Cuts text to limit, a Chinese character counting two, and marks the cut with "...".
	 */
	public static String judgeChina(String text, int limit) {
		if (text == null)
			return "";
		int length = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			length += (c >= 0x4e00 && c <= 0x9fa5) ? 2 : 1;
			if (length > limit)
				return text.substring(0, i) + "...";
		}
		return text;
	}

	/**
	 * "+86", "13800000000" gives "86-13800000000", the form the service takes.
	 */
	public static String subStringPhone(String countryCode, String phone) {
		return countryCode.replace("+", "").trim() + "-" + phone.trim();
	}

	/**
	 * Splits "86-13800000000" into "86" and " 13800000000"; a phone without a code is taken as
	 * China's.
	 */
	public static String[] resolveStringPhone(String phone) {
		int i = phone.indexOf('-');
		if (i < 0)
			return new String[] { "86", " " + phone };
		return new String[] { phone.substring(0, i), " " + phone.substring(i + 1) };
	}

	public static boolean isEmail(String email) {
		return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	public static boolean isPermission(Context context, String permission) {
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	public static String getMCC(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm == null ? null : tm.getSimOperator();
		return operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "";
	}

	/**
	 * The SIM's own number without the +86 prefix, or "" when the SIM does not give it.
	 */
	public static String getPhoneFromSMS(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String number = tm == null ? null : tm.getLine1Number();
			if (number == null)
				return "";
			return number.startsWith("+86") ? number.substring(3) : number;
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getSidDeviceID(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return UUID.nameUUIDFromBytes((androidId + Build.MODEL + Build.SERIAL).getBytes()).toString();
	}

	public static void showKeyBoard(boolean show, View view, Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (show)
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		else
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static boolean isIntentSafe(Activity activity, Intent intent) {
		return !activity.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}

	/**
	 * The file path behind a picked picture's uri.
	 */
	public static String getRealPath(Context context, Uri uri) {
		if (uri == null)
			return null;
		if ("file".equals(uri.getScheme()))
			return uri.getPath();
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null,
				null, null);
		if (cursor == null)
			return null;
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	public static Bitmap getBitmapByPath(Context context, String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * Scales the bitmap down so that it is no higher than maxHeight.
	 */
	public static Bitmap zoomBitmaptoMin(Bitmap bitmap, int maxHeight) {
		if (bitmap == null || bitmap.getHeight() <= maxHeight)
			return bitmap;
		int width = bitmap.getWidth() * maxHeight / bitmap.getHeight();
		return Bitmap.createScaledBitmap(bitmap, Math.max(width, 1), maxHeight, true);
	}

	public static Bitmap rotateImage(int angle, Bitmap bitmap) {
		if (bitmap == null || angle == 0)
			return bitmap;
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * Saves the bitmap as TEMP_PATH + name + ".JPEG".
	 */
	public static File saveBitmap(Bitmap bitmap, String name, int quality) {
		File file = new File(SDKConfig.TEMP_PATH + name + ".JPEG");
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

	public static void writeSth(String fileName, String content) {
		try {
			new File(SDKConfig.TEMP_PATH).mkdirs();
			FileOutputStream out = new FileOutputStream(SDKConfig.TEMP_PATH + fileName);
			out.write(content.getBytes());
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Crops the captured face picture to a square around the face box cached as "facesfeature",
	 * with half the box's size as margin on each side; without a box the picture is kept whole.
	 */
	public static Bitmap clipFaceAvatar(Context context, Bitmap bitmap) {
		try {
			JSONObject face = new JSONArray(Cache.getCached(context, "facesfeature")).getJSONObject(0);
			int cx = (face.getInt("left") + face.getInt("right")) / 2;
			int cy = (face.getInt("top") + face.getInt("bottom")) / 2;
			int side = Math.max(face.getInt("right") - face.getInt("left"), face.getInt("bottom") - face.getInt("top")) * 2;
			side = Math.min(side, Math.min(bitmap.getWidth(), bitmap.getHeight()));
			int left = Math.max(0, Math.min(cx - side / 2, bitmap.getWidth() - side));
			int top = Math.max(0, Math.min(cy - side / 2, bitmap.getHeight() - side));
			return Bitmap.createBitmap(bitmap, left, top, side, side);
		} catch (Exception e) {
			return bitmap;
		}
	}

	/**
	 * The cached box is already in the saved picture's orientation, so landscape crops the same way.
	 */
	public static Bitmap clipLandFaceAvatar(Context context, Bitmap bitmap) {
		return clipFaceAvatar(context, bitmap);
	}
}
