/*
 * 替身：代替 ayo 库的 ProgressRequestListener。
 */
package org.ayo.http.callback;

public interface ProgressRequestListener {

    void onRequestProgress(long bytesWritten, long contentLength, boolean done);
}
