package com.torleren.retrofitdownloadlib.http;

/**
 * Outcome of DownloadHelper.downloadFile; every method is called on the main thread.
 */
public interface FileDownloadCallback<T> {

    void onDownLoadSuccess(T t);

    void onDownLoadFail(Throwable throwable);

    /**
     * @param progress percent read so far, 0-100
     * @param total    declared length in bytes
     */
    void onProgress(int progress, int total);
}
