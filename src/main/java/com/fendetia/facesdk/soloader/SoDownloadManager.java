/*
 * Makes the native face libraries loadable. It tries the system library path first, then an
 * archive on external storage that is checked by SHA-1 and unzipped into the app's files folder.
 * Folder name, URL and expected hash all come from Cache. isSoExists reports false when a download
 * is needed and sets mFilePath as a side effect. checkSoAndDownload starts the service, and its
 * DownloadResultReceiver repeats the same hash check and unzip once progress hits 100.
 */
package com.fendetia.facesdk.soloader;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;

import com.fendetia.facesdk.common.Cache;

import java.io.File;

public class SoDownloadManager {

    /**
     * Set by isSoExists to the private folder holding the unzipped library, but only when the
     * system load failed; otherwise it stays empty.
     */
    public static String mFilePath = "";

    public static void checkSoAndDownload(Context context, ProgressCallback callback) {
        String folderName = Cache.getCached(context, "sofoldername");
        // The archive is saved under the external storage root plus folderName, and the receiver
        // later looks there for DownloadConfig.mFileName.
        String mSDCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String mSaveFolderPath = mSDCardPath + "/" + folderName;
        String mUrl = Cache.getCached(context, "sourl");
        // Creates the target folder before the download; for this argument the public directory
        // resolves under the same external storage root.
        File destDir = Environment.getExternalStoragePublicDirectory(folderName);
        if (!destDir.exists() || !destDir.isDirectory())
            destDir.mkdirs();

        final Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("url", mUrl);
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread, and progress callbacks run there.
        intent.putExtra("receiver", new DownloadResultReceiver(context, mSaveFolderPath, folderName, new Handler(),
                callback));
        context.startService(intent);
    }

    public static boolean isSoExists(Context context) {
        // 读取路径，sd卡中文件的最终保存路径
        String folderName = Cache.getCached(context, "sofoldername");
        String mSDCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String mSaveFolderPath = mSDCardPath + "/" + folderName;
        String mFileSHA1 = Cache.getCached(context, "sosha1");

        boolean findSo = true;
        // If both libraries load from the app's native path, no file checks run and the method
        // returns true.
        try {
            System.loadLibrary("facesdk");
            System.loadLibrary("face-jni");
        } catch (UnsatisfiedLinkError e1) {
            File destDir = Environment.getExternalStoragePublicDirectory(folderName);
            if (!destDir.exists() || !destDir.isDirectory())
                destDir.mkdirs();

            // 第二步.对比判断，解压后的so不存在时检查sd卡中的压缩包
            File localFile = new File(mSaveFolderPath, DownloadConfig.mFileName);
            File soFile = new File(context.getFilesDir() + "/" + folderName, DownloadConfig.mSoName);
            // An already unzipped library file counts as found without any hash check.
            if (!soFile.exists()) {
                boolean mIsDownload = false;
                if (!localFile.exists())
                    mIsDownload = true;
                else {
                    // 第三步.如果存在，计算SHA1判断，判断不符需重新下载
                    String sha1Code = Utils.fileToSHA1(mSaveFolderPath + "/"
                            + DownloadConfig.mFileName);
                    // A matching hash unzips the archive and keeps findSo true; a missing archive
                    // or a mismatch returns false so the caller can download.
                    if (!mFileSHA1.equals(sha1Code))
                        mIsDownload = true;
                    // 第四步.如果相符，解压此文件到指定文件夹
                    else
                        Utils.unZip(mSaveFolderPath + "/"
                                + DownloadConfig.mFileName, context.getFilesDir().getAbsolutePath() + "/"
                                + folderName);
                }
                if (mIsDownload) {
                    findSo = false;
                }
            }
            mFilePath = context.getFilesDir() + "/" + folderName;
        }
        return findSo;
    }

    /**
     * so文件下载进度回调接口
     */
    public interface ProgressCallback {
        /**
         * 显示下载进度
         *
         * @param progress 进度
         */
        void getProgress(int progress);

    }
}
