/*
 * Constructing an instance sends an authenticated POST with the image file as the "face" part and
 * app_token and device_id as parameters. The success and failure handlers deliver the outcome to
 * the callbacks. Unlike MsdkGetEmotion, it checks no token expiry.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

import java.io.File;

import org.json.JSONObject;

public class MsdkAppGetEmotion {


	public MsdkAppGetEmotion(Context context, String app_token, String device_id, File pic, final SuccessCallback success,
			final FailCallback fail) {

		new HttpRequest(context, HttpMethod.POST, "https://api.faceservice.example/v1/app/get_emotion", "face", pic, new AppGetEmotionSuccessHandler(this, context, success, fail),
				new AppGetEmotionFailHandler(this, fail), "app_token", app_token, "device_id", device_id);

	}

	public interface FailCallback {
		public void onFail(int errorcode);
	}

	public interface SuccessCallback {
		public void onSuccess(JSONObject data);
	}

}
