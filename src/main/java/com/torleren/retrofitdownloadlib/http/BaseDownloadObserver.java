/*
 * Adapts an RxJava Observer to a pair of download callbacks: each emitted value goes to
 * onDownloadSuccess and an error goes to onDownloadError. Completion is ignored, and subscription
 * handling is left to subclasses.
 */
package com.torleren.retrofitdownloadlib.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseDownloadObserver<T> implements Observer<T> {

    @Override
    public void onError(Throwable e) {
        onDownloadError(e);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public abstract void onSubscribe(Disposable d);

    @Override
    public void onNext(T t) {
        onDownloadSuccess(t);
    }

    public abstract void onDownloadSuccess(T file);

    public abstract void onDownloadError(Throwable e);
}
