// Stand-in for OkGo 2.x (not served by the registry): ordered request headers; Gson writes them as {"headersMap":{name:value}}.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {

    private LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    /** A null value is kept as "" so that it still replaces an earlier value. */
    public void put(String key, String value) {
        if (key == null) return;
        headersMap.put(key, value == null ? "" : value);
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            headersMap.putAll(headers.headersMap);
        }
    }

    public String remove(String key) {
        return headersMap.remove(key);
    }

    public Map<String, String> getHeadersMap() {
        return headersMap;
    }

    @Override
    public String toString() {
        return headersMap.toString();
    }
}
