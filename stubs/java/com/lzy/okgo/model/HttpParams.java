// Stand-in for OkGo 2.x (not served by the registry): request parameters, text values and files, in insertion order.
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {

    private final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    private final LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    /** A null value is sent as "". */
    public void put(String key, String value) {
        if (key == null) return;
        urlParamsMap.put(key, value == null ? "" : value);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, float value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, double value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, char value) {
        put(key, String.valueOf(value));
    }

    /** A null file is skipped. */
    public void put(String key, File file) {
        if (key == null || file == null) return;
        fileParamsMap.put(key, file);
    }

    public void put(HttpParams params) {
        if (params != null) {
            urlParamsMap.putAll(params.urlParamsMap);
            fileParamsMap.putAll(params.fileParamsMap);
        }
    }

    public Map<String, String> getUrlParams() {
        return urlParamsMap;
    }

    public Map<String, File> getFileParams() {
        return fileParamsMap;
    }

    @Override
    public String toString() {
        return urlParamsMap + " files=" + fileParamsMap;
    }
}
