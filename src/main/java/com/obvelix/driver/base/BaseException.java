package com.obvelix.driver.base;

import java.io.IOException;

/**
 * A failed request with the text to show. It is an IOException so the response converter can
 * throw it and Retrofit hands it to the observer's onError unchanged.
 * <p>
 * getErrorCode() is the server's error_code when one was given (the Beidou checks test it for
 * 400), else the reply status, else 0 for failures that never reached the server's envelope.
 */
public class BaseException extends IOException {

    private final int errorCode;
    private final String errorMsg;

    public BaseException(String msg) {
        this(0, msg, null);
    }

    public BaseException(String msg, Throwable cause) {
        this(0, msg, cause);
    }

    public BaseException(int status, String msg) {
        this(status, msg, null);
    }

    public BaseException(int status, int errorCode, String msg) {
        this(errorCode, msg, null);
    }

    private BaseException(int errorCode, String msg, Throwable cause) {
        super(msg, cause);
        this.errorCode = errorCode;
        this.errorMsg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
