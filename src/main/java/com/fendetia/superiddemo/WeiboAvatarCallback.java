/*
 * Image-load callback for the Weibo avatar: it ends the edit screen's loading state and shows the
 * bitmap rounded through getRoundedCornerBitmap with 480, as the WeChat callback does.
 */
package com.fendetia.superiddemo;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.AsyncBitmapLoader.ImageCallBack;

class WeiboAvatarCallback implements ImageCallBack {

    final UserInfoUpdateHandler parent;

    WeiboAvatarCallback(UserInfoUpdateHandler parent) {
        this.parent = parent;
    }

    @Override
    public void imageLoad(ImageView imageView, Bitmap bitmap) {
        parent.activity.setLoading(false);
        imageView.setImageBitmap(SuperIDUtils.getRoundedCornerBitmap(bitmap,
                480));
    }

}
