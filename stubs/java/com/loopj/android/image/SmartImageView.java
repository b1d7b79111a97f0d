// Stand-in for the image view library's SmartImageView, written from its callers (not from the
// library): an ImageView whose setImageUrl loads the picture at that URL off the main thread and
// shows it.
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class SmartImageView extends ImageView {
    private volatile String url;

    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(final String url) {
        this.url = url;
        if (url == null || url.isEmpty())
            return;
        new Thread() {
            @Override
            public void run() {
                try {
                    URLConnection conn = new URL(url).openConnection();
                    if (conn instanceof HttpsURLConnection) {
                        SSLContext ssl = SSLContext.getInstance("TLS");
                        ssl.init(null, null, null);
                        ((HttpsURLConnection) conn).setSSLSocketFactory(ssl.getSocketFactory());
                    }
                    InputStream in = conn.getInputStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // a recycled row may have been given another URL meanwhile
                            if (bitmap != null && url.equals(SmartImageView.this.url))
                                setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
