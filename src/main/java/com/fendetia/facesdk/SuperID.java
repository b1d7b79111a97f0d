package com.fendetia.facesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.fendetia.facesdk.aty.Aty_FaceDetect;
import com.fendetia.facesdk.aty.Aty_NormalFaceDetect;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.net.MsdkAppToken;
import com.fendetia.facesdk.net.MsdkLogout;
import com.fendetia.facesdk.net.MsdkUpdateAppInfo;

import java.io.File;
import java.security.MessageDigest;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 入口。
 */
public class SuperID {
	private static SuperID instance;
	private String isBusiness = "false";

	public static synchronized SuperID getInstance() {
		if (instance == null)
			instance = new SuperID();
		return instance;
	}

	public String getIsbusiness() {
		return isBusiness;
	}

	/**
	 * Creates the SDK's folders and takes the cached app token and device id.
	 */
	public static void initFaceSDK(Context context) {
		new File(SDKConfig.TEMP_PATH).mkdirs();
		new File(SDKConfig.PICPATH).mkdirs();
		UserInfo.getInstance().mAppToken = Cache.getCached(context, "app_token");
		Cache.saveCached(context, "device_id", SuperIDUtils.getSidDeviceID(context));
	}

	public static void setDebugMode(boolean debug) {
		DebugMode.isDebug = debug;
	}

	/**
	 * Asks an app token for the app id and secret in the manifest's meta-data; it is cached as
	 * "app_token" before the callback runs.
	 */
	public static void requestApptoken(Context context, SuccessCallback successCallback, FailCallback failCallback) {
		HashMap<String, String> app = SuperIDUtils.getappinfo(context, "FACESDK_APPID", "FACESDK_APPSECRET");
		new MsdkAppToken(context, app.get("FACESDK_APPID"), app.get("FACESDK_APPSECRET"), "Android", context.getPackageName(),
				signatureMD5(context), Build.MODEL, Build.VERSION.RELEASE, new AppTokenCacheCallback(context, successCallback),
				failCallback);
	}

	/**
	 * Opens the face login screen for result: 101 logged in, 109 signed up, 106 given up.
	 */
	public static void faceLogin(Activity activity) {
		activity.startActivityForResult(new Intent(activity, Aty_FaceDetect.class).putExtra("action", 1), 1);
	}

	public static void updateAppInfo(Context context, String info, IntSuccessCallback successCallback, IntFailCallback failCallback) {
		new MsdkUpdateAppInfo(context, Cache.getCached(context, "app_token"), Cache.getCached(context, "access_token"), info,
				successCallback, failCallback);
	}

	/**
	 * Sends the logout with the cached tokens, then clears the cached login.
	 */
	public static void faceLogout(Context context) {
		new MsdkLogout(context, Cache.getCached(context, "app_token"), Cache.getCached(context, "access_token"), null, null);
		Cache.deleCached(context, "access_token", "access_token_expired", "phone");
	}

	/**
	 * Opens the face-features screen for result: 112 with "facedata", the face's attributes in
	 * JSON text.
	 */
	public static void getFaceFeatures(Activity activity) {
		activity.startActivityForResult(new Intent(activity, Aty_NormalFaceDetect.class), 2);
	}

	/**
	 * keyValues are alternating key/value strings; a null value is left out.
	 */
	public static String formatInfo(Context context, String... keyValues) {
		JSONObject info = new JSONObject();
		try {
			for (int i = 0; i + 1 < keyValues.length; i += 2)
				info.putOpt(keyValues[i], keyValues[i + 1]);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return formatInfoObject(info);
	}

	public static String formatInfoObject(JSONObject info) {
		return info.toString();
	}

	private static String signatureMD5(Context context) {
		try {
			byte[] cert = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
			StringBuilder md5 = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(cert))
				md5.append(String.format("%02X", b));
			return md5.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public interface SuccessCallback {
		void onSuccess(String appToken);
	}

	public interface FailCallback extends MsdkAppToken.FailCallback {
		void onFail();
	}

	public interface IntSuccessCallback extends MsdkUpdateAppInfo.SuccessCallback {
		void onSuccess(int code);
	}

	public interface IntFailCallback extends MsdkUpdateAppInfo.FailCallback {
		void onFail(int code);
	}
}
