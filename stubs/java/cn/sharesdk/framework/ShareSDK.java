/* Stand-in for the social sign-in/sharing SDK, written from its callers, not from the real SDK. */
package cn.sharesdk.framework;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Properties;

/**
 * The sign-in platforms. Each platform's account comes from a settings file (system property
 * "sharesdk.platforms", else stubs/platforms.properties): lines "platform.field=value".
 */
public class ShareSDK {
	private static Properties settings;
	private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

	public static void initSDK(Context context) {
		settings();
	}

	public static synchronized Platform getPlatform(Context context, String name) {
		Platform platform = platforms.get(name);
		if (platform == null) {
			HashMap<String, Object> user = new HashMap<String, Object>();
			for (String key : settings().stringPropertyNames())
				if (key.startsWith(name + "."))
					user.put(key.substring(name.length() + 1), settings.getProperty(key));
			platforms.put(name, platform = new Platform(new PlatformDb(user)));
		}
		return platform;
	}

	private static synchronized Properties settings() {
		if (settings == null) {
			settings = new Properties();
			String file = System.getProperty("sharesdk.platforms", "stubs/platforms.properties");
			try (InputStreamReader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
				settings.load(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return settings;
	}
}
