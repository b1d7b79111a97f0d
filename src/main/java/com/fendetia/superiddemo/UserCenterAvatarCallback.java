/*
 * Image-load callback for the user center that shows the avatar rounded through
 * getRoundedCornerBitmap with 480; unlike the edit screen's WeChat and Weibo callbacks, it touches
 * no loading state.
 */
package com.fendetia.superiddemo;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.AsyncBitmapLoader.ImageCallBack;

class UserCenterAvatarCallback implements ImageCallBack {

    final Aty_UserCenter activity;

    UserCenterAvatarCallback(Aty_UserCenter avatarActivity) {
        activity = avatarActivity;
    }

    @Override
    public void imageLoad(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(SuperIDUtils.getRoundedCornerBitmap(bitmap,
                480));
    }

}
