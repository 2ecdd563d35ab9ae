/*
 * Wraps one SharedPreferences file in static methods. getInstance opens the file once on the
 * application context and stores it in the static sp, which putData and getData both read. Values
 * are written and read by their runtime type; anything other than boolean, int, long or float is
 * stored as a string.
 */
package com.fendelio.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取工具，使用前先在 Application 里调用 getInstance(context, name)
 */
public class SharedPreferencesUtil {
    private static SharedPreferencesUtil instance;
    private static SharedPreferences sp;

    /**
     * The application context avoids holding an activity; MODE_PRIVATE limits the file to this
     * app.
     */
    private SharedPreferencesUtil(Context context, String fileName) {
        sp = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call creates the instance. Later calls return it unchanged, so a different
     * fileName passed later is ignored.
     */
    public static SharedPreferencesUtil getInstance(Context context, String fileName) {
        if (instance == null) {
            synchronized (SharedPreferencesUtil.class) {
                if (instance == null) {
                    instance = new SharedPreferencesUtil(context, fileName);
                }
            }
        }
        return instance;
    }

    /**
     * description: 按值的类型保存，null 表示删除该键
     */
    public static void putData(String key, Object value) {
        // apply() updates memory at once and writes to disk in the background, so a getData right
        // afterwards sees the new value.
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types are stored through toString(): putData("k", 1.5) stores the string
            // "1.5", which must be read back with a String default.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * description: 按默认值的类型读取
     */
    public static Object getData(String key, Object defValue) {
        // The default's type picks the getter, so it must match how the key was written; for
        // example, reading an int-stored key with a String default makes getString throw
        // ClassCastException.
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // A null default falls through to getString and returns null when the key is missing.
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }
}
