/*
 * Receives the numeric error code when fetching the authorized app list fails.
 */
package com.fendetia.superiddemo.request;

public interface AppListErrorCallback {
	/**
	 * 获取应用列表失败
	 * 
	 * @param errorCode
	 */
	public void onError(int errorCode);
}
