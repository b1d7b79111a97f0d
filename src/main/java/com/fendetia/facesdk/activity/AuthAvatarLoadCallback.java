/*
 * Receives a bitmap from AsyncBitmapLoader and shows it in the Aty_Auth activity's avatarView,
 * ignoring the ImageView passed to the callback.
 */
package com.fendetia.facesdk.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fendetia.facesdk.net.AsyncBitmapLoader;

class AuthAvatarLoadCallback implements AsyncBitmapLoader.ImageCallBack {
	final Aty_Auth auth;

	AuthAvatarLoadCallback(Aty_Auth aty_Auth) {
		auth = aty_Auth;
	}

	@Override
	public void imageLoad(ImageView imageView, Bitmap bitmap) {
		auth.avatarView.setImageBitmap(bitmap);
	}

}
