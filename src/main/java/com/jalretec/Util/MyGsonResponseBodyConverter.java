/*
 * Turns a Retrofit response body into a parsed object. The Gson adapter reads the body's character
 * stream, any server message in the resulting ResponseBean is logged together with its status, and
 * the body is closed before the object is returned.
 */
package com.jalretec.Util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.jalretec.Bean.ResponseBean;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 解析为ResponseBean，服务器返回的消息和状态写入日志
 */
public class MyGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    MyGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        // The adapter's result is cast to ResponseBean, so the adapter must produce a ResponseBean
        // or a subclass of it, or this line throws ClassCastException.
        ResponseBean bean = (ResponseBean) adapter.read(jsonReader);
        try {
            if (bean != null) {
                if (bean.getMessage() != null) Log.e("GSON", bean.getMessage().toString() + " " + bean.getStatus());
            }
            return (T) bean;
        } finally {
            value.close();
        }
    }
}
