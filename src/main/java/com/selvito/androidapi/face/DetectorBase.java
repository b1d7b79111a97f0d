/*
 * Finds faces in a gray or an ARGB Bitmap, returning their rectangles.
 */
package com.selvito.androidapi.face;

import android.graphics.Bitmap;

/**
 * 人脸检测器接口
 */
public interface DetectorBase {
	FaceRect[] detectGray(Bitmap buffer);

	FaceRect[] detectARGB(Bitmap buffer);
}
