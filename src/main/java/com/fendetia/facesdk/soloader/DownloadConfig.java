/*
 * Fixed names of the downloaded library archive and of the native library file.
 */
package com.fendetia.facesdk.soloader;

/**
 * 人脸库下载包：压缩包名（存于外部存储的 sofoldername 文件夹）与解压后用于判断的库文件名。
 */
class DownloadConfig {
    static final String mFileName = "facesdk.zip";
    static final String mSoName = "libface-jni.so";
}
