package com.torleren.retrofitdownloadlib.http;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.IOException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * Downloads a URL to a file through HttpMethods' DownloadService. The body is written on an IO
 * thread; progress (DownloadProgressEvent, posted by DownloadResponseBody) and the outcome reach
 * the callback on the main thread. One instance serves the app, and progress goes to the callback
 * of the latest download.
 */
public class DownloadHelper {

    private static final DownloadHelper INSTANCE = new DownloadHelper();

    private final CompositeDisposable disposables = new CompositeDisposable();
    private FileDownloadCallback<File> callback;

    private DownloadHelper() {
    }

    public static DownloadHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Saves url to dir/fileName (dir with or without a trailing separator; created if missing;
     * an existing file is replaced). A failed download leaves no partial file.
     */
    public void downloadFile(String url, String dir, final String fileName, final FileDownloadCallback<File> cb) {
        callback = cb;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        final File target = new File(dir, fileName);
        if (HttpMethods.getInstance().getDownloadService() == null) {
            HttpMethods.getInstance().init();
        }
        disposables.add(HttpMethods.getInstance().getDownloadService().download(url)
                .subscribeOn(Schedulers.io())
                .map(body -> save(body, target))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<File>() {
                    @Override
                    public void onNext(File file) {
                        finish(cb);
                        cb.onDownLoadSuccess(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        finish(cb);
                        cb.onDownLoadFail(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Called by EventBus on the main thread for each chunk read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadProgress(DownloadProgressEvent event) {
        if (callback != null) {
            callback.onProgress(event.progress, event.total);
        }
    }

    /**
     * Cancels running downloads and stops all callbacks.
     */
    public void release() {
        disposables.clear();
        callback = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void finish(FileDownloadCallback<File> cb) {
        if (callback == cb) {
            callback = null;
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    private static File save(ResponseBody body, File target) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File part = new File(target.getPath() + ".part");
        try (ResponseBody b = body; BufferedSink sink = Okio.buffer(Okio.sink(part))) {
            sink.writeAll(b.source());
        } catch (IOException e) {
            part.delete();
            throw e;
        }
        if ((target.exists() && !target.delete()) || !part.renameTo(target)) {
            part.delete();
            throw new IOException("cannot write " + target);
        }
        return target;
    }
}
