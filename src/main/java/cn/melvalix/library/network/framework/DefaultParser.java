/*
 * Maps the whole body as-is with a new Gson per call, so tClass must match the body's top-level
 * shape.
 */
package cn.melvalix.library.network.framework;

import com.google.gson.Gson;

/**
 * 默认解析器：用Gson把整个响应体解析成目标类
 */
public class DefaultParser<T> implements Parser<T> {

    @Override
    public T parser(String result, Class<T> tClass) {
        return new Gson().fromJson(result, tClass);
    }
}
