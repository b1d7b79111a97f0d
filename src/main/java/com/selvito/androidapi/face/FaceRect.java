package com.selvito.androidapi.face;

import android.graphics.Point;
import android.graphics.Rect;

/**
* 人脸信息
* <br/>
* Class FaceRect
* <br/>
*
*/
public class FaceRect {
	/**
	* 经过矫正的人脸框坐标
	*/
	public Rect bound = new Rect();
	/**
	* 经过矫正的人脸特征点
	*/
	public Point [] point;
	/**
	* 原始人脸框坐标
	*/
	public Rect raw_bound = new Rect();
	/**
	* 原始人脸特征点
	*/
	public Point [] raw_point;
	/**
	* 得分
	*/
	public float score;
	/**
	* 人脸姿态
	*/
	public FacePose facePos;
	/**
	* 跟踪ID
	*/
	public int id;
	
	/**
	 * Prints only the corrected bound. Points, score, pose and id are left out.
	 */
	public String toString(){
		return bound.toString();
	}

	/**
	* 人脸姿态
	* <br/>
	* Enum FacePose
	* <br/>
	*
	*/
	public enum FacePose {
		
		/**
		 * Order matters. Detectors index values() with a native pose code, so reordering these
		 * changes the results.
		 */
		StrictFrontal,
		Frontal,
		HalfLeft,
		HalfRight,
		FullLeft,
		FullRight,
		FrontalCW30,
		LeftHalfProfileCW30,
		RightHalfProfileCW30,
		LeftProfileCW30,
		RightProfileCW30,
		FrontalCCW30,
		LeftHalfProfileCCW30,
		RightHalfProfileCCW30,
		LeftProfileCCW30,
		RightProfileCCW30
	}

}
