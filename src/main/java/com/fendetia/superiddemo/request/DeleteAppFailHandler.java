/*
 * Turns a failed delete request into the generic code 1000 for the caller, since onFail gives no
 * detail; nothing happens without an error callback.
 */
package com.fendetia.superiddemo.request;

import com.fendetia.facesdk.net.HttpRequest.FailCallback;

/**
 * 删除授权应用请求失败的回调
 * 
 * 
 */
class DeleteAppFailHandler implements FailCallback {
	final AppDeleteRequest request;

	final DeleteAppErrorCallback errorCallback;

	DeleteAppFailHandler(AppDeleteRequest request,
			DeleteAppErrorCallback errorCallback) {
		this.request = request;
		this.errorCallback = errorCallback;
	}

	@Override
	public void onFail() {
		if (errorCallback != null) {
			errorCallback.onError(1000);
		}
	}

}
