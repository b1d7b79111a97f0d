/*
 * Tracks faces across raw NV21 frames, with a rotation angle per call.
 */
package com.selvito.androidapi.face;

/**
 * 人脸跟踪器接口
 */
public interface FaceTrackerBase {
	FaceRect[] trackNV21(byte[] data, int rotAng);
}
