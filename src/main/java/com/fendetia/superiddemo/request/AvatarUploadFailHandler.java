/*
 * Reports any failed avatar upload as the generic code 1000, because onFail gives no detail; with
 * no error callback the failure is dropped.
 */
package com.fendetia.superiddemo.request;

import com.fendetia.facesdk.net.HttpRequest.FailCallback;

/**
 * 修改头像请求失败回调
 * 
 * 
 */
class AvatarUploadFailHandler implements FailCallback {
	final AvatarUploadRequest request;

	final AvatarUploadErrorCallback errorCallback;

	AvatarUploadFailHandler(AvatarUploadRequest request,
			AvatarUploadErrorCallback errorCallback) {
		this.request = request;
		this.errorCallback = errorCallback;
	}

	@Override
	public void onFail() {
		// 执行失败回调
		if (errorCallback != null) {
			errorCallback.onError(1000);
		}
	}

}
