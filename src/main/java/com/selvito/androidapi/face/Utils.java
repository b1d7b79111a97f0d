package com.selvito.androidapi.face;

import android.graphics.Bitmap;
import android.graphics.Color;

public class Utils {
	/**
	 * An ALPHA_8 gray copy of an ARGB_8888 bitmap, the gray level kept as alpha.
	 */
	public static Bitmap ARGB2Gray(Bitmap argb) {
		int width = argb.getWidth(), height = argb.getHeight();
		int[] pixels = new int[width * height];
		argb.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			int gray = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
			pixels[i] = Color.argb(gray, 0, 0, 0);
		}
		Bitmap gray = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
		gray.setPixels(pixels, 0, width, 0, 0, width, height);
		return gray;
	}
}
