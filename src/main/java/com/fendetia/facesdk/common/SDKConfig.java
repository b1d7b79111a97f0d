/*
 * Fixed folders under external storage's superid directory; TEMP_PATH and PICPATH end in a slash,
 * so a file name is appended directly.
 */
package com.fendetia.facesdk.common;

import android.os.Environment;

/**
 * SDK 可写的文件夹，由 SuperID.initFaceSDK 创建。
 */
public class SDKConfig {
	public static final String SD_ROOT_PATH = Environment.getExternalStorageDirectory().getPath() + "/superid";
	public static final String TEMP_PATH = SD_ROOT_PATH + "/temp/";
	public static final String PICPATH = SD_ROOT_PATH + "/pic/";
}
