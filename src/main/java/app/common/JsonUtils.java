/*
 * Parses a JSON string into an instance of the given class, using a new Gson on each call.
 */
package app.common;

import com.google.gson.Gson;

/**
 * Gson封装类
 */
public class JsonUtils {

    /**
     * 返回对象类型数据，返回对应的模型类型
     */
    public static <T> T fromJson(String json, Class<T> type) {
        Gson gson = new Gson();

        return gson.fromJson(json, type);

    }
}
