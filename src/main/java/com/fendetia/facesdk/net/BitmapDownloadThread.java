/*
 * Runs on its own thread to fetch an image through the loader and decode it. The bitmap is kept in
 * the loader's soft-reference cache keyed by URL, posted to a handler, and a copy is written under
 * the SDK temp directory.
 */
package com.fendetia.facesdk.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.fendetia.facesdk.common.SDKConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 下载线程
 */
class BitmapDownloadThread extends Thread {
	final AsyncBitmapLoader loader;
	final String url;
	final Context context;
	final Handler handler;
	final String fileName;

	BitmapDownloadThread(AsyncBitmapLoader loader, String url,
			Context context, Handler handler, String fileName) {
		this.loader = loader;
		this.url = url;
		this.context = context;
		this.handler = handler;
		this.fileName = fileName;
	}

	@Override
	public void run() {
		// A null stream ends the thread with no cache entry and no message, so the handler hears
		// nothing when the fetch fails.
		InputStream inStream = loader.getStreamFromURL(url, context);
		if (inStream != null) {
			Bitmap bm = BitmapFactory.decodeStream(inStream);
			// The loader's cache map is created here on first use, and later threads put into that
			// same map.
			if (loader.softBitmapCache == null)
				loader.softBitmapCache = new HashMap<String, SoftReference<Bitmap>>();
			loader.softBitmapCache.put(url, new SoftReference<Bitmap>(bm));
			// The bitmap is sent as message what 0 before the file is written, so the receiver
			// cannot rely on the file existing yet. The bitmap is null if decoding failed.
			Message msg = handler.obtainMessage(0, bm);
			handler.sendMessage(msg);
			// mkdirs also creates any missing parent directories of the temp path.
			File f = new File(SDKConfig.TEMP_PATH);
			if (!f.exists()) {
				f.mkdirs();
			}
			File imgFile = new File(SDKConfig.TEMP_PATH + fileName + ".JPEG");
			if (!imgFile.exists()) {
				try {
					imgFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			FileOutputStream fos;
			try {
				fos = new FileOutputStream(imgFile);
				// A body that does not decode gives no bitmap; the file is closed empty.
				if (bm != null) {
					bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
				}
				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
			}

		}
	}
}
