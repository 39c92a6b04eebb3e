package com.torleren.retrofitdownloadlib.http;

/**
 * Posted on EventBus by DownloadResponseBody while a download body is read.
 */
public class DownloadProgressEvent {
    /** Percent of the declared length read so far, 0-100 (0 while no length is declared). */
    public int progress;
    /** Declared length of the body in bytes (-1 when the server gives none). */
    public int total;
}
