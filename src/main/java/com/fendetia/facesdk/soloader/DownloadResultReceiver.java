/*
 * Receives progress from the download service on the given handler's thread and forwards each
 * value to the caller's callback. At 100 it checks the downloaded archive's SHA-1 against the
 * cached hash and, on a match, unzips it into the app's private files folder.
 */
package com.fendetia.facesdk.soloader;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.fendetia.facesdk.common.Cache;

/**
 * 接收下载服务的进度，下载完成后解压文件
 */
class DownloadResultReceiver extends ResultReceiver {
    SoDownloadManager.ProgressCallback progressCallback;
    Context mContext;
    private String savePath;
    private String folderName;

    public DownloadResultReceiver(Context context, String savePath, String folderName, Handler handler, SoDownloadManager.ProgressCallback progressCallback) {
        super(handler);
        this.progressCallback = progressCallback;
        mContext = context;
        this.savePath = savePath;
        this.folderName = folderName;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        // Only result code 8344 carries progress; the receiver ignores every other code.
        if (resultCode == 8344) {
            int progress = resultData.getInt("progress");
            progressCallback.getProgress(progress);
            if (progress == 100) {
                String zipPath = savePath + "/" + DownloadConfig.mFileName;
                String sha1Code = Utils.fileToSHA1(zipPath);
                // A null or mismatched hash leaves the archive unextracted, so reaching 100 does
                // not by itself mean the library is ready.
                if (sha1Code != null && sha1Code.equals(Cache.getCached(mContext, "sosha1"))) {
                    Utils.unZip(zipPath,
                            mContext.getFilesDir().getAbsolutePath() + "/" + folderName);
                }
            }
        }
    }
}
