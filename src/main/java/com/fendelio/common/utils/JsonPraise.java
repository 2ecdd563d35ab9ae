/*
 * Uses one shared Gson for object/JSON conversion and org.json for single-key lookups. Both
 * readers turn parse errors into a fallback value instead of throwing.
 */
package com.fendelio.common.utils;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * JSON 解析工具
 */
public class JsonPraise {
    /**
     * Gson instances are thread-safe, so one static instance serves all calls.
     */
    private static final Gson gson = new Gson();

    /**
     * description: 对象转 JSON
     */
    public static String objToJson(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * description: JSON 转对象，解析失败返回 null
     */
    public static <T> T jsonToObj(String json, Class<T> cls) {
        try {
            // Any exception, such as malformed JSON or a type mismatch, is logged through LogUtils
            // (silent unless logging is on) and becomes null, so callers must null-check.
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            LogUtils.LogE("JSON解析失败", e.toString());
            return null;
        }
    }

    /**
     * description: 读取 JSON 对象里某个键的值（文本形式），不是对象或没有该键时返回空字符串
     */
    public static String optCode(String json, String key) {
        try {
            // optString returns values as text, so {"code":0} with key "code" gives "0". Input
            // that is not a JSON object throws, and the catch turns that into "".
            return new JSONObject(json).optString(key);
        } catch (Exception e) {
            return "";
        }
    }
}
