/*
 * Retrofit converter that returns the whole response body as a String; ResponseBody.string() reads
 * the body fully and closes it.
 */
package com.jalretec.Util;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * annotation:retrofit Converter 用来转换成String
 */
public class StringConverter implements Converter<ResponseBody, String> {
    @Override
    public String convert(ResponseBody value) throws IOException {
        return value.string();
    }
}
