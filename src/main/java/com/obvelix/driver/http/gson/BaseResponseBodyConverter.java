/*
 * Turns a Retrofit response body into T. A body wrapped in parentheses is unwrapped first. A JSON
 * object must then carry an integer status: 200 and 0 are deserialised with the Gson adapter, and
 * any other status becomes a BaseException with the status, error_code and a user message. Bodies
 * that do not start with "{", such as arrays, skip the status check and go straight to the
 * adapter.
 */
package com.obvelix.driver.http.gson;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.obvelix.driver.base.BaseException;

import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class BaseResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public BaseResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() reads the whole body once, and the finally block closes it on every path,
        // including thrown exceptions.
        String response = value.string();
        try {
            // Example: ({"status":0}) becomes {"status":0}. A body of just () becomes an empty
            // string.
            if (response.startsWith("(") && response.endsWith(")")) {
                response = response.subSequence(1, response.length() - 1).toString();
            }
            if (response.startsWith("{")) {
                JSONObject jsonObj = new JSONObject(response);
                // getInt throws JSONException when status is missing or not a number, which ends
                // in the generic BaseException in the catch block.
                int status = jsonObj.getInt("status");
                if (200 == status || status == 0) {
                    return adapter.fromJson(response);
                } else if (status == 400) {
                    // optInt gives 0 when error_code is absent, so such a 400 takes the message
                    // branch instead.
                    if (jsonObj.optInt("error_code") == 460 || jsonObj.optInt("error_code") == 462 || jsonObj.optInt("error_code") == 461) {
                        throw new BaseException(status, "Token 已过期");
                    } else {
                        // error_user_msg is preferred, with message as the fallback. Both may come
                        // back as an empty string.
                        String msg = jsonObj.optString("error_user_msg");
                        if (TextUtils.isEmpty(msg)) {
                            msg = jsonObj.optString("message");
                        }
                        throw new BaseException(status, jsonObj.optInt("error_code"), msg);
                    }
                } else {
                    String msg = jsonObj.optString("error_user_msg");
                    if (TextUtils.isEmpty(msg)) {
                        msg = jsonObj.optString("message");
                    }
                    throw new BaseException(status, jsonObj.optInt("error_code"), msg);
                }
            } else {
                return adapter.fromJson(response);
            }
        } catch (JSONException e) {
            // Only JSON parsing failures are mapped here; an IOException from the adapter passes
            // through unchanged.
            throw new BaseException("返回数据有误");
        } finally {
            value.close();
        }

    }

}
