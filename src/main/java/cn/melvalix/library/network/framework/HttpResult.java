/*
 * Turns a response string into an instance of T, using the Parser given to setParser or else a new
 * DefaultParser. handleResult returns null when the class or the string is missing or empty.
 */
package cn.melvalix.library.network.framework;

import android.text.TextUtils;

public class HttpResult <T>{

    private static final String TAG = "HttpResult";
    private Class<T> tClass;
    private Parser<T> parser;

    public HttpResult(Class<T> tClass) {
        this.tClass = tClass;
    }

    public void setParser(Parser<T> parser) {
        this.parser = parser;
    }


    public T handleResult(String result) {
        if (tClass == null) return null;

        if(TextUtils.isEmpty(result)) return null;

        T t = null;

        if( parser != null){
            t = parser.parser(result, tClass);
        }else{
            t = new DefaultParser<T>().parser(result, tClass);
        }

        return t;
    }

}
