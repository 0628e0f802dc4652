/*
 * Uploads one file per call on a new thread, streaming it with HTTP PUT to root/key, where root is
 * the oss.root property or else OSS_ROOT. Progress is reported as 0 first and then after each
 * chunk. Next comes onUploadOk for a 2xx status, or onUploadFail otherwise. Every callback is
 * posted to the main looper, so they arrive in order on the UI thread.
 */
package com.bighole.app.uploader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 把文件 PUT 到存储桶，回调都在主线程。桶的根地址由系统属性 oss.root 设置。
 */
public enum OssUploader {
    /**
     * The single enum constant serves as the shared uploader.
     */
    INSTANCE;

    public static final String OSS_ROOT = "https://oss.example";

    /** @param key 对象名，为 null 时用文件名 */
    public void upload(String key, final File file, final FileUploadCallback callback) {
        final String path = file.getPath();
        // With key null, a file named photo.jpg and root R, the url is R/photo.jpg; this same url
        // is passed to onUploadOk.
        final String url = System.getProperty("oss.root", OSS_ROOT) + "/" + (key == null ? file.getName() : key);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new FileInputStream(file)) {
                long length = file.length();
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("PUT");
                conn.setDoOutput(true);
                // Fixed-length mode streams bytes as they are written instead of buffering the
                // whole file, so the reported progress follows what is actually handed to the
                // connection.
                conn.setFixedLengthStreamingMode(length);
                main.post(() -> callback.updateProgress(path, 0));
                try (OutputStream out = conn.getOutputStream()) {
                    byte[] buf = new byte[8192];
                    long written = 0;
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        written += n;
                        // Percent is computed from the bytes written so far: 8192 of a 32768-byte
                        // file gives 25.0, and the last chunk gives 100.0. An empty file skips the
                        // loop and reports only 0.
                        final double percent = written * 100.0 / length;
                        main.post(() -> callback.updateProgress(path, percent));
                    }
                }
                final int status = conn.getResponseCode();
                final String message = conn.getResponseMessage();
                conn.disconnect();
                main.post(() -> {
                    if (status / 100 == 2) {
                        callback.onUploadOk(path, url);
                    } else {
                        callback.onUploadFail(path, status, message);
                    }
                });
            } catch (IOException e) {
                // I/O failures, including a missing file, report code -1 with the exception
                // message.
                main.post(() -> callback.onUploadFail(path, -1, e.getMessage()));
            }
        }).start();
    }
}
