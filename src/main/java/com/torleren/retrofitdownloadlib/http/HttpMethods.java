/*
 * Holds one lazily created Retrofit setup for downloads. init builds an OkHttp client with the
 * progress interceptor and 15-second connect and read timeouts, then a Retrofit instance with Gson
 * and RxJava2 adapters. getDownloadService returns the service that init created, so init must run
 * first; before that it returns null.
 */
package com.torleren.retrofitdownloadlib.http;

import android.content.Context;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpMethods {
    private static final int TIME_OUT = 15;

    private Retrofit retrofit;
    private DownloadService downloadService;

    /**
     * 使用内部类保证单例
     */
    public static class HttpMethodsHolder {
        /**
         * The JVM initializes this holder only on the first getInstance call, and class
         * initialization is thread-safe, so exactly one instance is created without locking.
         */
        private static final HttpMethods INSTANCE = new HttpMethods();

        private HttpMethodsHolder() {
        }
    }

    /**
     * 获取单例
     * @return instance
     */
    public static HttpMethods getInstance() {
        return HttpMethodsHolder.INSTANCE;
    }

    public DownloadService getDownloadService() {
        return downloadService;
    }

    public void init(){
        // Uses a fixed base URL; download calls pass their full URL through @Url.
        init(null, "http://www.baseurl.com");
    }

    /**
     * 初始化
     * @param context
     * @param BASE_URL
     */
    public void init(Context context, String BASE_URL) {
        OkHttpClient httpClient = new OkHttpClient().newBuilder().addInterceptor(new DownloadInterceptor())
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .build();
        // Calling init again replaces both retrofit and the download service.
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        downloadService = retrofit.create(DownloadService.class);
    }
}
