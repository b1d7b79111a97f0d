/*
 * Tracks faces across NV21 camera frames whose size is fixed at construction, using native code
 * loaded by the static block. Each trackNV21 call passes the frame, the stored size and the
 * rotation to the native tracker. It then unpacks the flat int array into FaceRect objects
 * carrying a tracking id, raw and corrected bounds, and landmarks. finalize calls the native
 * destroy routine at most once, guarded by the initialized flag.
 */
package com.selvito.androidapi.face;

import android.graphics.Point;
import android.util.Log;

import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.soloader.SoDownloadManager;

/**
* 人脸跟踪
* <br/>
* Class Multitrack
* <br/>
*
*/
public class Multitrack implements FaceTrackerBase{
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
		private int width;
		private int height;
		private boolean initialized = false;		
		/**
		* <br/>
		* @param width
		* Nv21格式数据的宽度
		* <br/>
		* @param height
		* Nv21格式数据的高度
		* <br/>
		 */
		public Multitrack(int width,int height) {
			this.width = width;
			this.height = height;
			doInitResource();
			initialized = true;
		}
		
		public native NativeImageBuffer getPreprocessesBuffer();
		
		private native boolean doInitResource();
		private native void doDestroy();
		private native int [] doTrackNV21Frame(byte[] data, int width, int height,int rotAng);
	
    public FaceRect[] trackNV21(byte [] data,int rotAng){
    	int [] result = doTrackNV21Frame(data, width, height,rotAng);
    	if(result == null){
    		return null;
    	}else{
    		// 数据格式：人脸数、特征点数，然后每个人脸依次为原始数据和矫正数据，
    		// 各含ID、人脸框4个值和特征点坐标
    		int faceCounter = result[0];
    		int pointNum = result[1];
    		// Each face holds a raw block and a corrected block of equal size. Each block has one
    		// leading slot, four bound values and pointNum x, y pairs. With pointNum 21 a block is
    		// 47 ints, itemLength is 94, and face i starts at 2 + 94i.
    		int itemLength = (pointNum * 2 + 5) * 2;
    		int rawOffset = itemLength/2;
    		FaceRect [] faceResult = new FaceRect[faceCounter];

    		for(int i = 0 ; i < faceCounter ; i++){
    			faceResult[i] = new FaceRect();
    			faceResult[i].id = result[2 + i * itemLength + 0];
    			faceResult[i].raw_bound.left = result[2 + i * itemLength + 1];
    			faceResult[i].raw_bound.top = result[2 + i * itemLength + 2];
    			faceResult[i].raw_bound.right = result[2 + i * itemLength + 3];
    			faceResult[i].raw_bound.bottom = result[2 + i * itemLength + 4];
    			faceResult[i].raw_point = new Point[pointNum];
    			for(int j = 0 ; j < pointNum ;j++){
    				faceResult[i].raw_point[j] = new Point(
    						result[2 + i * itemLength + 5 + 2 * j + 0],
    						result[2 + i * itemLength + 5 + 2 * j + 1]
    						);
    			}
    			// In the corrected block, with 21 points, bounds sit at offsets 48 to 51 and
    			// points at 52 to 93. The block's first slot, at offset 47, is not read, so id
    			// comes from the raw block only.
    			faceResult[i].bound.left = result[2 + i * itemLength + rawOffset + 1];
    			faceResult[i].bound.top = result[2 + i * itemLength + rawOffset + 2];
    			faceResult[i].bound.right = result[2 + i * itemLength + rawOffset + 3];
    			faceResult[i].bound.bottom = result[2 + i * itemLength + rawOffset + 4];
    			faceResult[i].point = new Point[pointNum];
    			DebugMode.debug(String.valueOf(pointNum));
    			for(int j = 0 ; j < pointNum ;j++){
    				faceResult[i].point[j] = new Point(
    						result[2 + i * itemLength + 5 + rawOffset + 2 * j + 0],
    						result[2 + i * itemLength + 5 + rawOffset + 2 * j + 1]
    						);
    			}
    			// The pose is not read from the native data; every face gets Frontal.
    			faceResult[i].facePos = FaceRect.FacePose.Frontal;
    			
    		}
    		return faceResult;

    	}
    }
    @Override
	protected void finalize()
    {
        Log.d("Multitrack", "destory");
        // initialized is set only after native init and is cleared here, so destroy does not run
        // twice.
        if(initialized){
        	 doDestroy();
        	 initialized = false;
        }       
    }



}
