/*
 * Called once a delete succeeds; the handler always passes 200.
 */
package com.fendetia.superiddemo.request;

public interface DeleteAppSuccessCallback {

	/**
	 * 删除授权应用成功
	 * 
	 * @param responseCode
	 */
	public void onSuccess(int responseCode);

}
