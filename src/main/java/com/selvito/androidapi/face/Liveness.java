/*
 * Runs native liveness checks on a gray face image with 21 landmarks. The static block loads the
 * native libraries and the constructor calls native init. livenessGray flattens the landmarks and
 * returns the native score and verdict in a LiveResult. reset calls the native reset, and finalize
 * calls the native destroy routine.
 */
package com.selvito.androidapi.face;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;

import com.fendetia.facesdk.soloader.SoDownloadManager;

/**
* 活体检测模块
* <br/>
* Class Liveness
* <br/>
*
*/
public class Liveness {
	
	static{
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
	
	public Liveness() {
		doInitResource();
	}

	private native boolean doInitResource();

	private native float[] doDetect(Bitmap buffer, int [] pts);

	private native void doDestroy();
	private native void doReset();
	
	public LiveResult livenessGray(Bitmap buffer, Point [] landmarks) {
		LiveResult result = null;
		// A bitmap other than ALPHA_8, or a landmark count other than 21, returns null without
		// calling native code.
		if(buffer.getConfig().equals(Bitmap.Config.ALPHA_8) == false || landmarks.length != 21){
			return result;
		}else{
			// Points are packed as x, y pairs: 21 landmarks become 42 ints, with point i at 2i and
			// 2i+1.
			int[] intarray_pt = new int[landmarks.length * 2];

			for (int i = 0; i < landmarks.length; i++) {
				intarray_pt[i * 2] = landmarks[i].x;
				intarray_pt[i * 2 + 1] = landmarks[i].y;
			}
			
			float[] array_res = doDetect(buffer, intarray_pt);
			
			result = new LiveResult();
			// Index 0 is the score; index 1 is truncated to an int verdict.
			result.score = array_res[0];
			result.result = (int)array_res[1];
		}

		return result;
	}
	
	public void reset(){
		Log.d("Liveness", "reset");
		doReset();
	}
	
	
	@Override
    protected void finalize()
    {
        Log.d("Liveness", "destory");
        doDestroy();
    }

	/**
	* 活体检测结果
	* <br/>
	* Class LiveResult
	* <br/>
	*
	*/
	public class LiveResult {
		int result;
		float score;
		public int getResult() {
			return result;
		}
		public float getScore() {
			return score;
		}
	}

}
