/*
 * Shows a loaded bitmap in the ImageView that AsyncBitmapLoader passes back, after running it
 * through SuperIDUtils.getRoundedCornerBitmap with 480F. Unlike AuthAvatarLoadCallback, it draws
 * into the given view rather than a fixed field of the activity.
 */
package com.fendetia.facesdk.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.AsyncBitmapLoader;

class UserinfoImageLoadCallback implements AsyncBitmapLoader.ImageCallBack {
	final Aty_EditUserinfo userinfo;

	UserinfoImageLoadCallback(Aty_EditUserinfo aty_EditUserinfo) {
		userinfo = aty_EditUserinfo;
	}

	@Override
	public void imageLoad(ImageView imageView, Bitmap bitmap) {
		imageView.setImageBitmap(SuperIDUtils.getRoundedCornerBitmap(bitmap, 480F));
	}
}
