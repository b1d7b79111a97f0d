/*
 * Receives the numeric error code when an avatar upload is rejected locally, fails, or is refused
 * by the server.
 */
package com.fendetia.superiddemo.request;

public interface AvatarUploadErrorCallback {
	public void onError(int errorCode);
}
