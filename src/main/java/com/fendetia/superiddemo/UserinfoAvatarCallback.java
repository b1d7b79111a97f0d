/*
 * Image-load callback for the edit screen that shows the bitmap rounded through
 * getRoundedCornerBitmap with 480; unlike the WeChat and Weibo avatar callbacks, it leaves the
 * loading state as is.
 */
package com.fendetia.superiddemo;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.AsyncBitmapLoader.ImageCallBack;

class UserinfoAvatarCallback implements ImageCallBack {

    final Aty_EditUserinfo activity;

    UserinfoAvatarCallback(Aty_EditUserinfo avatarActivity) {
        activity = avatarActivity;
    }

    @Override
    public void imageLoad(ImageView imageView, Bitmap bitmap) {
        imageView
                .setImageBitmap(SuperIDUtils.getRoundedCornerBitmap(bitmap, 480));
    }

}
