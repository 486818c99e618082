package com.garvarel.library.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 功能：Gson 解析
 */
public class JsonUtils {

    /**
     * Gson is thread-safe, so one shared instance serves every caller.
     */
    private static final Gson gson = new Gson();

    /**
     * 空串为 null
     */
    public static <T> T getEntity(String json, Class<T> clazz) {
        // Malformed text throws JsonSyntaxException instead of returning null.
        return gson.fromJson(json, clazz);
    }

    /**
     * 宽松解析，List.toString() 的 [a, b] 也能读回；空串为 null
     */
    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
