/*
 * Constructing an instance posts the image as "face" with app_token and access_token after the
 * same cached expiry check as MsdkGetEmotion, failing with 1007 and sending nothing when expired.
 * Success reports a single int.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

import java.io.File;

public class MsdkGetStarFaces {

	public MsdkGetStarFaces(Context context, String app_token, String access_token, File pic, final SuccessCallback success, final FailCallback fail) {

		int expired = Cache.getIntCached(context, "access_token_expired", 0);
		// A value stored in epoch seconds below the current time counts as expired, and a missing
		// value defaults to 0.
		if (expired < System.currentTimeMillis() / 1000) {
			if (fail != null) {
				fail.onFail(1007);
			}
		} else {
			new HttpRequest(context, HttpMethod.POST, "https://api.faceservice.example/v1//user/get_star_faces", "face", pic, new GetStarFacesSuccessHandler(this, context, success, fail), new GetStarFacesFailHandler(this, fail),
					"app_token", app_token, "access_token", access_token);
		}

	}

	public interface SuccessCallback {
		public void onSuccess(int power);
	}

	public interface FailCallback {
		public void onFail(int code);
	}

}
