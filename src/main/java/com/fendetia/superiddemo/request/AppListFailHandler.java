/*
 * Maps a failed app-list request to the generic error code 1000, since onFail carries no detail;
 * does nothing when no error callback was given.
 */
package com.fendetia.superiddemo.request;

import com.fendetia.facesdk.net.HttpRequest.FailCallback;

class AppListFailHandler implements FailCallback {
	final AppListRequest request;
	final AppListErrorCallback errorCallback;

	AppListFailHandler(AppListRequest request,
			AppListErrorCallback errorCallback) {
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
