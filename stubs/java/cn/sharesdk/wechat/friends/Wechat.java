/* Stand-in for the social sign-in/sharing SDK, written from its callers, not from the real SDK. */
package cn.sharesdk.wechat.friends;

public class Wechat {
	public static final String NAME = "Wechat";
}
