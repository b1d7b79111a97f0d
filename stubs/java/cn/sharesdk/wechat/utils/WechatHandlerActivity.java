/* Stand-in for the social sign-in/sharing SDK, written from its callers, not from the real SDK. */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * WeChat's entry screen. WeChat's request comes as intent extras: "wx_req" is "get" (WeChat
 * asks for the app) or "show" (WeChat shows a message of the app), "wx_extinfo" the extension
 * info the message carries, if any. The screen hands the message on and closes.
 */
public class WechatHandlerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		WXMediaMessage msg = new WXMediaMessage();
		if (intent.hasExtra("wx_extinfo")) {
			WXAppExtendObject obj = new WXAppExtendObject();
			obj.extInfo = intent.getStringExtra("wx_extinfo");
			msg.mediaObject = obj;
		}
		if ("get".equals(intent.getStringExtra("wx_req")))
			onGetMessageFromWXReq(msg);
		else if ("show".equals(intent.getStringExtra("wx_req")))
			onShowMessageFromWXReq(msg);
		finish();
	}

	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
