/*
 * Converts a raw response string into an object of the given class.
 */
package cn.melvalix.library.network.framework;

/**
 * 响应数据解析器
 */
public interface Parser<T> {

    T parser(String result, Class<T> tClass);
}
