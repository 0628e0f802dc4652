/*
 * Callbacks for a single file upload, each given the local path: success with the object url,
 * progress, or failure with a code and message.
 */
package com.bighole.app.uploader;

public interface FileUploadCallback {

    void onUploadOk(String path, String url);

    /** @param percent 0 到 100 */
    void updateProgress(String path, double percent);

    void onUploadFail(String path, int code, String message);
}
