/*
 * Finds the build's distribution channel by checking, in order, a static in-memory value, a value
 * saved in default shared preferences for the current version code, and a marker entry under
 * META-INF in the installed APK. A channel read from the APK is saved together with the version
 * code, so an app update forces one fresh scan. The default passed in is returned but never
 * cached, so a failed lookup repeats the scan on the next call.
 */
package com.fendetia.superiddemo.time;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 读取渠道信息
 * 
 */
public class ChannelManager {

	/**
	 * Shared by all calls; empty means not yet found.
	 */
	private static String channel = "";

	/**
	 * 获取渠道号
	 * 
	 * @param ctx
	 *            应用上下文
	 * @param defaultChannel
	 *            默认渠道，如果读取的时候失败了，那么返回默认渠道
	 * @return 渠道号
	 */
	public static String getChannel(Context ctx, String defaultChannel) {

		if (!TextUtils.isEmpty(channel)) {
			return channel;
		}

		// 看看是不是本地存储有
		channel = readSavedChannel(ctx);
		if (!TextUtils.isEmpty(channel)) {
			return channel;
		}

		channel = readChannelFromApk(ctx, "cztchannel");
		// 如果读到了渠道，那么就保存之
		if (!TextUtils.isEmpty(channel)) {
			saveChannel(ctx, channel);
			return channel;
		}

		return defaultChannel;
	}

	private static String readSavedChannel(Context ctx) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(ctx);
		int versionCode = getVersionCode(ctx);
		// An unknown version code cannot be matched, so any saved channel is ignored.
		if (versionCode == -1) {
			return "";
		}
		int versionCodeInSp = sp.getInt("cztchannel_version", -1);
		if (versionCodeInSp == -1) {
			// 代表没保存过
			return "";
		}
		// A mismatch, as after an upgrade, yields empty so the new APK is scanned again.
		if (versionCode == versionCodeInSp) {
			// 代表这个渠道是基于这个版本，可以有效用起来
			return sp.getString("cztchannel", "");
		}
		return "";
	}

	private static int getVersionCode(Context ctx) {
		int code = -1;
		try {
			code = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(),
					0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return code;
	}

	/**
	 * 从apk中获取渠道信息
	 * 
	 * @param context
	 *            应用上下文
	 * @param channelPrefix
	 *            渠道的前缀
	 * @return 渠道号，读取失败时为空字符串
	 */
	private static String readChannelFromApk(Context context,
			String channelPrefix) {
		// 从apk包中获取
		ApplicationInfo appinfo = context.getApplicationInfo();
		String sourceDir = appinfo.sourceDir;
		// 注意这里：默认放在meta-inf/里， 所以需要再拼接一下路径
		String key = "META-INF/" + channelPrefix;
		String ret = "";
		ZipFile zipfile = null;
		try {
			zipfile = new ZipFile(sourceDir);
			Enumeration<?> entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String entryName = entry.getName();
				// Any entry whose name starts with the prefix matches, and the first one in zip
				// order wins.
				if (entryName.startsWith(key)) {
					ret = entryName;
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Everything after the first underscore is the channel: for META-INF/cztchannel_abc_2,
		// split[0] is 19 characters, so substring(20) gives abc_2. With no underscore, or only a
		// trailing one, split has one element and empty is returned.
		String[] split = ret.split("_");
		if (split != null && split.length >= 2) {
			return ret.substring(split[0].length() + 1);
		} else {
			return "";
		}
	}

	private static void saveChannel(Context ctx, String channel) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("cztchannel", channel);
		editor.putInt("cztchannel_version", getVersionCode(ctx));
		// commit writes synchronously; a version code of -1 saved here is later read as never
		// saved.
		editor.commit();
	}

}
