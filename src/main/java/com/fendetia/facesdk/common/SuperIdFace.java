/*
 * One face found by SuperIdFaceCheck, with its box and points already turned to the screen.
 */
package com.fendetia.facesdk.common;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * 一张人脸：人脸框与特征点。
 */
public class SuperIdFace {
	public Rect face;
	public Point[] facePoints;
}
