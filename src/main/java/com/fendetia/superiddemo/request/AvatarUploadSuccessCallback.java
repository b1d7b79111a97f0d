/*
 * Called after a successful upload; the handler always passes 200.
 */
package com.fendetia.superiddemo.request;

public interface AvatarUploadSuccessCallback {

	/**
	 * 上传头像成功回调
	 * 
	 * @param responseCode
	 */
	public void onSuccess(int responseCode);
}
