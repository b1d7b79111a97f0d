/*
 * Uploads an avatar image with an info string as a POST, sending the file under the field name
 * avatar plus app_token, access_token and info parameters, but only while the cached access-token
 * expiry lies in the future. Otherwise it reports 1007 without touching the network. Results flow
 * through AvatarUploadSuccessHandler and AvatarUploadFailHandler.
 */
package com.fendetia.superiddemo.request;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.HttpRequest;
import com.fendetia.facesdk.net.framework.base.Request.HttpMethod;

import java.io.File;

/**
 * 上传头像接口的请求类
 * 
 * 
 */
public class AvatarUploadRequest {
	/**
	 * 上传头像接口的请求类的构造方法
	 * 
	 * @param context
	 *            应用上下文
	 * @param app_token
	 *            接口凭证
	 * @param access_token
	 *            授权码
	 * @param info
	 *            info信息
	 * @param file
	 *            头像文件，上传服务器的图片
	 * @param successCallback
	 *            上传成功回调
	 * @param errorCallback
	 *            失败回调
	 */
	public AvatarUploadRequest(Context context, String app_token,
			String access_token, String info, File file,
			final AvatarUploadSuccessCallback successCallback,
			final AvatarUploadErrorCallback errorCallback) {

		// 首先判断是否过期
		int expired = Cache.getIntCached(context, "access_token_expired", 0);
		// With an expiry of 5000 and a current time of 5001 seconds this branch runs; an expiry of
		// 5001 at that moment would still send the upload.
		if (expired < System.currentTimeMillis() / 1000L) {
			if (errorCallback != null) {
				// 回调过期错误
				errorCallback.onError(1007);
			}
		} else {
			// 这里未过期则执行请求
			new HttpRequest(context, HttpMethod.POST,
					"https://apis.accounts.example/v1/user/info", "avatar", file,
					new AvatarUploadSuccessHandler(this, context,
							successCallback, errorCallback),
					new AvatarUploadFailHandler(this, errorCallback),
					"app_token", app_token, "access_token", access_token,
					"info", info);
		}
	}
}
