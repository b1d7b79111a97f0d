/*
 * Receives the numeric error code when removing an authorized app fails.
 */
package com.fendetia.superiddemo.request;

public interface DeleteAppErrorCallback {
	public void onError(int errorCode);
}
