/*
 * Starts a POST that uploads a face image file to the group compare endpoint, sending the app
 * token, group ID and source app ID as named values. GroupCompareSuccessHandler and
 * GroupCompareFailAdapter route the reply to the caller's callbacks, and both callbacks receive a
 * JSONObject.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

import org.json.JSONObject;

import java.io.File;

public class MsdkGroupCompare {

	public MsdkGroupCompare(final Context c, String appToken, String groupId, String sourceAppId, final File file,
			final SuccessCallback successCallback, final FailCallback failCallback) {
		// The needHackDetect action right is read before the request is built, so it can be sent
		// as the string true or false.
		boolean needHackDetect = SuperIDUtils.appActionRight(c, "needHackDetect");

		new HttpRequest(c, HttpMethod.POST, "https://apis.faceauth.example/v1/group/compare", "face", file,
				new GroupCompareSuccessHandler(MsdkGroupCompare.this, successCallback, failCallback),
				new GroupCompareFailAdapter(MsdkGroupCompare.this, failCallback),
				"app_token", appToken, "group_id", groupId, "source_app_id", sourceAppId, "need_hack_detect",
				needHackDetect + "");
	}

	public interface SuccessCallback {
		void onSuccess(JSONObject result);
	}

	public interface FailCallback {
		void onFail(JSONObject result);
	}
}
