/* Stand-in for the social sign-in/sharing SDK, written from its callers, not from the real SDK. */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

/** One-key share: keeps what it is given; show() logs it and keeps it as the last share shown. */
public class OnekeyShare {
	public static OnekeyShare lastShown;
	public final HashMap<String, Object> params = new HashMap<String, Object>();

	public void setTitle(String title) {
		params.put("title", title);
	}

	public void setTitleUrl(String url) {
		params.put("titleUrl", url);
	}

	public void setText(String text) {
		params.put("text", text);
	}

	public void setImagePath(String path) {
		params.put("imagePath", path);
	}

	public void setSite(String site) {
		params.put("site", site);
	}

	public void setComment(String comment) {
		params.put("comment", comment);
	}

	public void setSilent(boolean silent) {
		params.put("silent", silent);
	}

	public void show(Context context) {
		lastShown = this;
		Log.i("OnekeyShare", "shown: " + params);
	}
}
