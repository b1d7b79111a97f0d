/*
 * One process-wide holder of the current app token, phone, name, user info and uid. Every field
 * starts as an empty string except mAvatar, which starts null.
 */
package com.fendetia.facesdk.common;

/**
 * 当前应用与用户的信息。
 */
public class UserInfo {
	private static UserInfo instance;
	public String mAppToken = "";
	public String mAppPhone = "";
	public String mName = "";
	public String mUserInfo = "";
	public String mAvatar;
	public String mAppUid = "";

	/**
	 * Synchronized, so two threads asking at the same time cannot create two instances.
	 */
	public static synchronized UserInfo getInstance() {
		if (instance == null)
			instance = new UserInfo();
		return instance;
	}

	public void setAppToken(String appToken) {
		mAppToken = appToken;
	}
}
