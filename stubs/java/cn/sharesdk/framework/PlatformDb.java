/* Stand-in for the social sign-in/sharing SDK, written from its callers, not from the real SDK. */
package cn.sharesdk.framework;

import java.util.HashMap;

/** The signed-in account of a platform: fields icon, nickname, gender and any others. */
public class PlatformDb {
	final HashMap<String, Object> user;

	PlatformDb(HashMap<String, Object> user) {
		this.user = user;
	}

	public String get(String key) {
		Object value = user.get(key);
		return value == null ? null : value.toString();
	}

	public String getUserIcon() {
		return get("icon");
	}

	public String getUserName() {
		return get("nickname");
	}

	public String getUserGender() {
		return get("gender");
	}
}
