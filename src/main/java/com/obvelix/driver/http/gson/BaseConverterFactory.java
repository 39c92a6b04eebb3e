/*
 * Supplies Retrofit with request and response body converters that share one Gson instance. For
 * each body type, the factory asks that Gson for a matching TypeAdapter and wraps it in
 * BaseRequestBodyConverter or BaseResponseBodyConverter, so every call made through this factory
 * uses the same Gson settings.
 */
package com.obvelix.driver.http.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class BaseConverterFactory extends Converter.Factory {

    private final Gson gson;

    public static BaseConverterFactory create() {
        return create(new Gson());
    }

    private BaseConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static BaseConverterFactory create(Gson gson) {
        // Rejecting null here lets both converter methods below call gson.getAdapter without a
        // check of their own.
        if (gson == null) throw new NullPointerException("gson == null");
        return new BaseConverterFactory(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Method annotations and the Retrofit instance are ignored, so the chosen converter
        // depends on the body type alone.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new BaseRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new BaseResponseBodyConverter<>(gson, adapter);
    }

}
