/*
 * Wraps every response body passing through the client in a DownloadResponseBody, so that reading
 * the body reports download progress.
 */
package com.torleren.retrofitdownloadlib.http;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public class DownloadInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request goes out unchanged; only the body of the returned response is replaced.
        Response originalResponse = chain.proceed(chain.request());
        return originalResponse.newBuilder()
                .body(new DownloadResponseBody(originalResponse.body()))
                .build();
    }
}
