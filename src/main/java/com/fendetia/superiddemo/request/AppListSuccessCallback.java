/*
 * Receives the data array from a successful list response, which is null when that field is
 * missing.
 */
package com.fendetia.superiddemo.request;

import org.json.JSONArray;

public interface AppListSuccessCallback {

	/**
	 * 获取应用列表成功
	 * 
	 * @param applist
	 *            JSONArray
	 */
	public void onSuccess(JSONArray applist);

}
