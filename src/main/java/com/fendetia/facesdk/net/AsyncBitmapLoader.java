/*
 * Resolves a bitmap for an ImageView from three sources in turn: a map of soft references keyed by
 * URL, a JPEG saved in the temp folder under the image name, and a background download. A hit from
 * the map or the folder is both returned and posted as message 0 to an ImageLoadHandler built from
 * the caller's ImageCallBack and view. A miss starts a BitmapDownloadThread with that same handler
 * and returns null, so callers must also expect the result through the callback.
 */
package com.fendetia.facesdk.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.fendetia.facesdk.common.SDKConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class AsyncBitmapLoader {
	/**
	 * Values are SoftReference wrappers keyed by URL, so the garbage collector may clear a bitmap
	 * while its key stays; loadBitmap only reads this map.
	 */
	HashMap softBitmapCache = null;

	public AsyncBitmapLoader() {
		softBitmapCache = new HashMap();
	}

	/**
	 * Runs a blocking GET and returns the response body stream, or null when execution throws; the
	 * caller must close the stream, and the context argument is not read.
	 */
	protected InputStream getStreamFromURL(String url,
			Context context) {
		InputStream in = null;
		DefaultHttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(url);
		try {
			HttpResponse response = client
					.execute(get);
			in = response.getEntity().getContent();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		return in;
	}

	@SuppressLint({ "HandlerLeak" })
	public Bitmap loadBitmap(Context context, String imageName,
			final ImageView imageView, String url,
			ImageCallBack imageCallBack) {
		Handler handler = new ImageLoadHandler(this, imageCallBack, imageView);
		// An entry whose referent was already cleared skips the temp-folder lookup in the else
		// branch and falls through to a download.
		if ((this.softBitmapCache != null)
				&& (this.softBitmapCache.containsKey(url))) {
			SoftReference softReference = (SoftReference) this.softBitmapCache
					.get(url);
			Bitmap bitmap = (Bitmap) softReference.get();
			if (bitmap != null) {
				handler.sendMessage(handler
						.obtainMessage(0, bitmap));
				return bitmap;
			}

		} else {
			// look for a copy saved earlier in the temp folder
			String fileName = imageName + ".JPEG";
			// listFiles gives null when TEMP_PATH is missing or not a directory, which also ends
			// in a download; the decode below joins TEMP_PATH and the name directly, so the path
			// must end with a separator.
			File[] files = new File(SDKConfig.TEMP_PATH).listFiles();
			if (files != null) {
				int index;
				for (index = 0; index < files.length; index++) {
					if (fileName.equals(files[index].getName())) {
						break;
					}
				}
				// index reaches files.length only when no name matched; the posted and returned
				// bitmaps come from two separate decodes, and either may be null if the file
				// cannot be decoded.
				if (index < files.length) {
					Bitmap bitmap = BitmapFactory
							.decodeFile(SDKConfig.TEMP_PATH + imageName + ".JPEG");
					Message msg = handler.obtainMessage(0, bitmap);
					handler.sendMessage(msg);
					return BitmapFactory
							.decodeFile(SDKConfig.TEMP_PATH + imageName + ".JPEG");
				}
			}
		}
		new BitmapDownloadThread(this, url, context, handler,
				imageName).start();
		return null;
	}

	public static abstract interface ImageCallBack {
		public abstract void imageLoad(ImageView imageView,
				Bitmap bitmap);
	}
}
