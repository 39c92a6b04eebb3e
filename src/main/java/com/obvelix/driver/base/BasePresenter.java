/*
 * Gives every presenter its view, one shared Retrofit API client built on first use, and a
 * CompositeDisposable of its running requests. addDisposable subscribes on the IO scheduler and
 * delivers results on the Android main thread. detachView clears the set, which disposes every
 * tracked request.
 */
package com.obvelix.driver.base;

import com.obvelix.driver.http.API;
import com.obvelix.driver.http.gson.BaseConverterFactory;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Base of every presenter: holds the view, the API client and the requests in flight, which
 * detachView disposes.
 */
public class BasePresenter<V extends BaseView> {
    /**
     * Built lazily inside the synchronized api(), so presenters created at the same time still
     * share one instance.
     */
    private static API.WAZApi api;

    protected V baseView;
    protected API.WAZApi apiServer;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(V baseView) {
        this.baseView = baseView;
        this.apiServer = api();
    }

    /**
     * One client for all presenters. Each request carries the stored login token in the header
     * "token"; requests marked with the header url_name:url_netgoods go to BASE_URL_NETGOODS.
     */
    private static synchronized API.WAZApi api() {
        if (api == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                // Read on every request, so a token stored after login applies without rebuilding
                // the client.
                String token = MMKV.defaultMMKV().decodeString("LOGINTOKEN");
                if (token != null) {
                    builder.header("token", token);
                }
                // Only the scheme, host and port change; the path and query stay. For example,
                // /a/b is kept as /a/b on the BASE_URL_NETGOODS host. The marker header is removed
                // so the server never receives it.
                if (request.header("url_name") != null) {
                    HttpUrl host = HttpUrl.get(API.BASE_URL_NETGOODS);
                    builder.removeHeader("url_name").url(request.url().newBuilder()
                            .scheme(host.scheme()).host(host.host()).port(host.port()).build());
                }
                return chain.proceed(builder.build());
            }).build();
            api = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .client(client)
                    .addConverterFactory(BaseConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(API.WAZApi.class);
        }
        return api;
    }

    @SuppressWarnings("unchecked")
    public void addDisposable(Observable<?> observable, BaseObserver observer) {
        // The casts let observers of any reply type share one method; the observer's type must
        // match what the observable emits.
        disposables.add(((Observable<Object>) observable).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith((BaseObserver<Object>) observer));
    }

    public void detachView() {
        // clear, not dispose, so the same presenter can still add requests afterwards.
        disposables.clear();
    }
}
