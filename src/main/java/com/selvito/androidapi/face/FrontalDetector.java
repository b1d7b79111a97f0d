/*
 * Detects faces in a bitmap through native code that the static block loads once per class.
 * Constructors call the native init with a minimum size. detectGray passes an ALPHA_8 bitmap to
 * the native detector and unpacks the flat int array it returns into FaceRect objects. detectARGB
 * converts ARGB_8888 input to gray first. finalize calls the native destroy routine.
 */
package com.selvito.androidapi.face;

import android.graphics.Bitmap;
import android.util.Log;

import com.fendetia.facesdk.soloader.SoDownloadManager;

/**
* 人脸检测器，主要用于检测图像中的人脸位置，返回人脸的姿态和位置信息
* <br/>
* Class FrontalDetector
* <br/>
*
*/
public class FrontalDetector implements DetectorBase{
	
	static{
		// If the libraries cannot be found by name, they are loaded from absolute paths under
		// SoDownloadManager.mFilePath.
		try{
			System.loadLibrary("facesdk");
			System.loadLibrary("face-jni");

		}catch(UnsatisfiedLinkError e){
			System.load(SoDownloadManager.mFilePath
					+ "/libfacesdk.so");
			System.load(SoDownloadManager.mFilePath
					+ "/libface-jni.so");
		}
			
	}
	private long nativeHandle;
	/**
	* 初始化人脸检测器
	* <br/>
	* @param minPersonSize
	* 最小人脸
	* <br/>
	 */
	public FrontalDetector(int minPersonSize) {
		doInitResource(minPersonSize);
		
	}
	/**
	* 初始化人脸检测器，使用默认参数1
	* <br/>
	 */
	public FrontalDetector() {
		doInitResource(1);
		
	}
	private native boolean doInitResource(int minPersonSize);
	private native void doDestroy();
	private native int[] doDetect(Bitmap buffer);
	
	public FaceRect[] detectGray(Bitmap buffer) {
		
		if (buffer.getConfig().equals(Bitmap.Config.ALPHA_8)) {
			int [] result =doDetect(buffer);
			if(result == null){			
				return null;
			}else{
				// 每个人脸占6个值：left, top, right, bottom, 姿态, 得分
				FaceRect [] faceResult = new FaceRect[result.length/6];
				// Integer division drops any trailing values short of six, so 12 values yield two
				// faces.
				for(int i = 0 ; i< result.length/6 ; i++){
					faceResult[i] = new FaceRect();
					faceResult[i].bound.left = result[i*6];
					faceResult[i].bound.top = result[i*6 + 1];
					faceResult[i].bound.right = result[i*6 + 2];
					faceResult[i].bound.bottom = result[i*6 + 3];
					// The pose value indexes FacePose, so it must lie in 0 to 15 or the lookup
					// throws.
					faceResult[i].facePos = FaceRect.FacePose.values()[Math.round(result[i*6 + 4])];
					faceResult[i].score = result[i*6 + 5];
				}
				return faceResult;
			}
		} else {
			return null;
		}


	}
	public FaceRect[] detectARGB(Bitmap buffer) {
		if (buffer.getConfig().equals(Bitmap.Config.ARGB_8888)) {
			return detectGray(Utils.ARGB2Gray(buffer));
		} else {
			return null;
		}
	}
	@Override
	protected void finalize()
    {
        Log.d("FrontalDetector", "destory");
        doDestroy();
    }

}
