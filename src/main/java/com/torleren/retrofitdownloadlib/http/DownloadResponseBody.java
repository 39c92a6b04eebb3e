/*
 * Wraps a response body so that reading it posts progress events to the default EventBus while
 * passing the bytes through unchanged. Content type and length come from the wrapped body.
 * source() builds the counting source on first use and returns that same buffered source
 * afterwards.
 */
package com.torleren.retrofitdownloadlib.http;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

public class DownloadResponseBody extends ResponseBody {

    private ResponseBody responseBody;
    private BufferedSource bufferedSource;

    public DownloadResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built lazily and cached so that every caller reads one shared stream with one running
        // byte total.
        if (bufferedSource == null)
            bufferedSource = Okio.buffer(source(responseBody.source()));

        return bufferedSource;
    }

    /**
     * The anonymous source keeps its own running total, so progress is counted per body.
     */
    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // End of stream returns -1, which is not added to the total, and no event is
                // posted for it.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                if (bytesRead != -1) {
                    DownloadProgressEvent event = new DownloadProgressEvent();
                    // Percent of the declared length read so far, e.g. 512 of 2048 bytes gives 25;
                    // 0 while no length is declared (-1, as in a chunked transfer).
                    long length = responseBody.contentLength();
                    event.progress = length > 0 ? (int) (totalBytesRead * 100.0F / length) : 0;
                    // The total is the declared length narrowed to int.
                    event.total = (int) contentLength();
                    // Posts on whatever thread is reading the body, once for each read that
                    // returned bytes.
                    EventBus.getDefault().post(event);
                }
                return bytesRead;
            }
        };
    }
}
