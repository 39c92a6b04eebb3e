/*
 * Base observer tied to a BaseView that can show a loading popup on start, hides it on completion
 * or error, and passes each item to onSuccess. Throwables are mapped to a BaseException whose
 * message depends on the exception type, then delivered through the two onError hooks. Subclasses
 * must implement onSuccess and onError(String).
 */
package com.obvelix.driver.base;

import android.text.TextUtils;

import com.google.gson.JsonParseException;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends DisposableObserver<T> {
    public BaseView view;
    /**
     * Stays false with the one-argument constructor, so no loading popup appears.
     */
    private boolean isShowDialog;
    /**
     * Null with the one-argument constructor; a null or empty message falls back to "请求中".
     */
    private String dialogMessage;

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    public BaseObserver(BaseView view, boolean isShowDialog) {
        this.view = view;
        this.isShowDialog = isShowDialog;
        dialogMessage = "";
    }

    public BaseObserver(BaseView view, boolean isShowDialog, String showMess) {
        this.view = view;
        this.isShowDialog = isShowDialog;
        dialogMessage = showMess;
    }

    @Override
    public void onStart() {
        /**显示进度条*/
        if (view != null && isShowDialog) {
            if (TextUtils.isEmpty(dialogMessage)) {
                view.showLoading("请求中");
            } else {
                view.showLoading(dialogMessage);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        /**取消进度条*/
        if (view != null && isShowDialog) {
            view.hideLoading();
        }
        BaseException baseException;
        if (e != null) {
            // A BaseException goes to view.onErrorCode when a view exists, otherwise straight to
            // both hooks.
            if (e instanceof BaseException) {
                baseException = ((BaseException) e);
                if (view != null) {
                    view.onErrorCode(new BaseBean(baseException.getErrorCode(), baseException.getErrorMsg()));
                } else {
                    onError(baseException.getErrorMsg());
                    onError(baseException.getErrorCode(), baseException.getErrorMsg());
                    return;
                }
                //系统错误
            } else if (e instanceof HttpException) {
                baseException = new BaseException("网络问题", e);
            } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                // Only this branch also calls view.onErrorCode; BaseFragment maps "连接错误" to a
                // network toast. Other system errors reach only the hooks.
                baseException = new BaseException("连接错误", e);
                if (view != null) {
                    view.onErrorCode(new BaseBean(baseException.getErrorCode(), baseException.getErrorMsg()));
                }
            } else if (e instanceof InterruptedIOException) {
                baseException = new BaseException("连接超时", e);
            } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
                baseException = new BaseException("返回数据有误", e);
            } else {
                baseException = new BaseException("未知错误", e);
            }
        } else {
            baseException = new BaseException("未知错误");
        }
        // Runs for every throwable except a BaseException already given to both hooks above.
        onError(baseException.getErrorCode(), baseException.getErrorMsg());
        onError(baseException.getErrorMsg());

    }

    @Override
    public void onComplete() {
        /**取消进度条*/
        if (view != null && isShowDialog) {
            view.hideLoading();
        }
    }

    @Override
    public void onNext(T response) {

        onSuccess(response);

    }

    public abstract void onSuccess(T response);

    /**
     * 自定义处理错误信息
     *
     * @param error     错误码
     * @param errorInfo 错误信息
     */
    public void onError(int error, String errorInfo) {

    }

    public abstract void onError(String error);

}
