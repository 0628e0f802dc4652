package org.ayo.http.callback;

/**
 * 替身：代替 ayo 库的 ProgressRequestListener。
 */
public interface ProgressRequestListener {

    void onRequestProgress(long bytesWritten, long contentLength, boolean done);
}
