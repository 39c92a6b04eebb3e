/*
 * Generic response envelope carrying a status code, message and typed result, plus error code,
 * title and message fields; requestSuccess and requestErrorCode test the two codes.
 */
package com.obvelix.driver.base;

import java.io.Serializable;

public class BaseBean<T> implements Serializable {
    public int status;
    public String message;
    public T result;

    /**
     * The string is cast to T unchecked, so a mismatch shows up only where result is read as
     * another type; BaseActivity.onErrorCode compares it with known message texts.
     */
    public BaseBean(int status, String result) {
        this.status = status;
        this.result = (T) result;
    }

    public int error_code;
    public String error_user_title;
    public String error_user_msg;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError_user_title() {
        return error_user_title;
    }

    public void setError_user_title(String error_user_title) {
        this.error_user_title = error_user_title;
    }

    public String getError_user_msg() {
        return error_user_msg;
    }

    public void setError_user_msg(String error_user_msg) {
        this.error_user_msg = error_user_msg;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Success means exactly status 200; any other value, including the default 0, counts as
     * failure. requestErrorCode below is likewise true only for error_code 400.
     */
    public boolean requestSuccess() {
        return this.status == 200;
    }

    public boolean requestErrorCode() {
        return this.error_code == 400;
    }

}
