/*
 * An Android Handler that passes the bitmap carried in a message's obj field to the image
 * callback, along with the ImageView given at construction.
 */
package com.fendetia.facesdk.net;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageLoadHandler extends Handler {

    final AsyncBitmapLoader loader;
    final AsyncBitmapLoader.ImageCallBack imageCallBack;
    final ImageView imageView;

    ImageLoadHandler(AsyncBitmapLoader loader, AsyncBitmapLoader.ImageCallBack imageCallBack, ImageView imageView) {
        this.loader = loader;
        this.imageCallBack = imageCallBack;
        this.imageView = imageView;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a Bitmap or null, since any other type throws ClassCastException on this
        // cast.
        imageCallBack.imageLoad(imageView, (Bitmap) msg.obj);
    }
}
