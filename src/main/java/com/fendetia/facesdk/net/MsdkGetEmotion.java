/*
 * Constructing an instance sends the image to the user emotion endpoint, but only while the cached
 * access token is valid; an expired token is reported at once through fail with code 1007.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

import java.io.File;

import org.json.JSONObject;

public class MsdkGetEmotion {

	public MsdkGetEmotion(Context context, String app_token, String access_token, File pic, final SuccessCallback success,
			final FailCallback fail) {

		int expired = Cache.getIntCached(context, "access_token_expired", 0);
		// Expiry is compared in epoch seconds. A stored 1000 against a current 1001 fails; a
		// missing value defaults to 0 and always fails.
		if (expired < System.currentTimeMillis() / 1000) {
			// With a null fail callback, an expired token produces no call at all.
			if (fail != null) {
				fail.onFail(1007);
			}
		} else {
			new HttpRequest(context, HttpMethod.POST, "https://api.faceservice.example/v1/user/get_emotion", "face",
					pic, new GetEmotionSuccessHandler(this, context, success, fail), new GetEmotionFailHandler(this, fail), "app_token", app_token, "access_token", access_token);
		}

	}

	public interface FailCallback {
		public void onFail(int errorcode);
	}

	public interface SuccessCallback {
		public void onSuccess(JSONObject result);
	}

}
