/*
 * Runs on the IntentService worker thread and streams the archive from the intent's URL into a
 * fixed file. That file sits in the cached folder name under external storage. Progress goes
 * through the intent's ResultReceiver once per changed whole percent below 100. The value 100 is
 * sent only after both streams are closed. An IOException is logged and ends the download with no
 * final report.
 */
package com.fendetia.facesdk.soloader;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;

import com.fendetia.facesdk.common.Cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * 下载 "url" 处的人脸库压缩包到外部存储的 sofoldername 文件夹，进度（0..100）以结果码 8344 报给 "receiver"。
 */
public class DownloadService extends IntentService {

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        File dir = new File(Environment.getExternalStorageDirectory(), Cache.getCached(this, "sofoldername"));
        try {
            HttpsURLConnection conn = (HttpsURLConnection) new URL(intent.getStringExtra("url")).openConnection();
            // getContentLength gives -1 when the server sends no length.
            int total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            dir.mkdirs();
            OutputStream out = new FileOutputStream(new File(dir, DownloadConfig.mFileName));
            byte[] buffer = new byte[8192];
            long done = 0;
            int last = -1;
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                done += n;
                // With an unknown length progress stays 0; for example, 3,000 of 12,000 bytes
                // gives 25. done is a long, so done * 100 does not overflow int on large files.
                int progress = total > 0 ? (int) (done * 100 / total) : 0;
                // 100 is sent once the file is whole.
                if (progress != last && progress < 100) {
                    send(receiver, progress);
                    last = progress;
                }
            }
            out.close();
            in.close();
            send(receiver, 100);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void send(ResultReceiver receiver, int progress) {
        Bundle data = new Bundle();
        data.putInt("progress", progress);
        // Every report uses result code 8344 with the percent under "progress".
        receiver.send(8344, data);
    }
}
