/*
 * Retrofit converter factory that hands every response body to GsonResponseBodyConverter, sharing
 * one Gson instance, whatever the target type.
 */
package com.sydevan.app.dataRespone.retrofit.converter;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 响应按 {status, message, data} 解析，见 GsonResponseBodyConverter
 */
public final class GsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    /**
     * Private, so instances come only from create().
     */
    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create() {
        return new GsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only the response side is overridden. For request bodies the base factory returns null,
        // so Retrofit falls back to other factories.
        return new GsonResponseBodyConverter<>(gson, type);
    }
}
