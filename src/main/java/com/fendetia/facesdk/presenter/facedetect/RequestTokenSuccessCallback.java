/*
 * Handles a request token response whose message is "success". It logs analytics, caches the
 * request token, and merges the user name and avatar from the server info and from the
 * app-supplied user info. It then starts the auth activity with request code 101, and the intent
 * carries flags saying whether the user must edit the profile or set a secure email. Any other
 * message is ignored.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.fendetia.facesdk.activity.Aty_Auth;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.net.MsdkRequestToken;

import org.json.JSONException;
import org.json.JSONObject;

class RequestTokenSuccessCallback implements MsdkRequestToken.SuccessCallback {
	final SuperIDAccountManager manager;
	final String phone;

	RequestTokenSuccessCallback(SuperIDAccountManager superIDAccountManager,
								String phone) {
		manager = superIDAccountManager;
		this.phone = phone;
	}

	/**
	 * The name is always overwritten, even with an empty string, while the avatar is replaced only
	 * when the new value is non-empty; values containing "qiniucdn.com" get "!avatar144" appended.
	 */
	private void updateUserInfo(JSONObject info) {
		UserInfo.getInstance().mName = info.optString("name");
		if (!info.optString("avatar").equals("")) {
			if (info.optString("avatar").contains("qiniucdn.com")) {
				UserInfo.getInstance().mAvatar = info.optString("avatar") + "!avatar144";
			} else {
				UserInfo.getInstance().mAvatar = info.optString("avatar");
			}
		}
	}

	/**
	 * Fills only gaps: the name when it is empty and the avatar when it is null, so server values
	 * from updateUserInfo take priority over the app's user info.
	 */
	private void fillMissingUserInfo(JSONObject userInfo) {
		if (UserInfo.getInstance().mName.equals("")) {
			UserInfo.getInstance().mName = userInfo.optString("name");
		}
		if (UserInfo.getInstance().mAvatar == null) {
			UserInfo.getInstance().mAvatar = userInfo.optString("avatar");
		}
	}

	@Override
	public void onSuccess(final JSONObject res) throws JSONException {
		if(res.optString("message").equals("success")){
			// 请求成功
			manager.jumpToAuth = true;
			manager.mEAnalytics.addEvent("194");
			manager.mEAnalytics.addResourceid(res.optJSONObject("data").optString("resource_id"));
			manager.view.showLoadingNext("", manager.view.getLoadingView().mResAlertSuccessImg);

			Cache.saveCached(manager.activity,
					"request_token",
					res.optJSONObject("data").optString("request_token"));
			// info用户信息
			updateUserInfo(res.optJSONObject("data").optJSONObject("info"));
			// mUserInfo holds a JSON string: an empty string skips the merge, and otherwise new
			// JSONObject can throw the JSONException that onSuccess declares.
			if (!UserInfo.getInstance().mUserInfo.equals("")) {
				fillMissingUserInfo(new JSONObject(UserInfo.getInstance().mUserInfo));
			}
			manager.jumpToAuth = true;
			Intent intent = new Intent(manager.activity, Aty_Auth.class);
			// A profile edit is requested when either the name or the avatar is still empty after
			// both merges; TextUtils.isEmpty also counts a null avatar as empty.
			if (UserInfo.getInstance().mName.equals("")
					|| TextUtils.isEmpty(UserInfo.getInstance().mAvatar)) {
				intent.putExtra("isjump2edit", true);
				// 表示拿人脸图片作为用户头像
				if (SuperIDUtils.appActionRight(manager.activity, "useFaceForAvatar")) {
					// The face image saved during detection at TEMP_PATH/face.bin is cropped
					// according to orientation and saved under the phone.
					Bitmap avartar = SuperIDUtils.getBitmapByPath(
							manager.activity, SDKConfig.TEMP_PATH + "/face.bin");
					if (manager.landscape) {
						avartar = SuperIDUtils.clipLandFaceAvatar(manager.activity,  avartar);
					} else {
						avartar = SuperIDUtils.clipFaceAvatar(manager.activity, avartar);
					}
					SuperIDUtils.saveBitmap(avartar, phone, 80);
				}
			} else {
				intent.putExtra("isjump2edit", false);
			}
			// A missing need_setemail reads as false.
			if (res.optJSONObject("data").optBoolean("need_setemail")) {
				intent.putExtra("isjump2securemail", true);
			} else {
				intent.putExtra("isjump2securemail", false);
			}
			intent.putExtra("name", UserInfo.getInstance().mName);
			intent.putExtra("avatar", UserInfo.getInstance().mAvatar);
			intent.putExtra("phone", phone);
			intent.putExtra("intent_seruserinfo",
					res.optJSONObject("data").optString("info"));
			// App-side user info and uid are added only when present, so the auth activity may
			// receive neither.
			if (!UserInfo.getInstance().mUserInfo.equals("")) {
				intent.putExtra("intent_appuserinfo",
						UserInfo.getInstance().mUserInfo);
			}
			if (UserInfo.getInstance().mAppUid != null) {
				intent.putExtra("intent_appuid",
						UserInfo.getInstance().mAppUid);
			}
			intent.putExtra("intent_phonenum", phone);
			manager.activity.startActivityForResult(intent, 101);
			// The view's file is deleted only after the auth activity has been started and any
			// face avatar has been saved above.
			if (manager.view.getFile().exists()) {
				manager.view.getFile().delete();
			}
		}
	}
}
