/*
 * Caches the app config and last location in the private SharedPreferences file config_cache,
 * storing each object Java-serialized and written as uppercase hex text under a key. saveObject
 * and readObject make that round trip through bytesToHexString and StringToBytes, and the typed
 * getters cast the result back. getOssUrl adds a fallback URL on top of the stored config. init
 * must run before anything else, since every method reaches the file through the static
 * application.
 */
package cn.melvalix.library.network;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.melvalix.library.network.api.ApiConfig;
import cn.melvalix.library.network.entity.AppConfigInfo;
import cn.melvalix.library.network.entity.LocationInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * set和get存储任何缓存数据的操作类
 */
public class ConfigPrefs {

    public static final String CONFIG_INFO = "config_info";
    public static final String LOCATION_INFO = "location_info";
    private static final String FILE_NAME = "config_cache";

    /**
     * Set by init and read by every method, so a call before init throws NullPointerException.
     */
    public static Application application;

    public static void init(Application application) {
        ConfigPrefs.application = application;
    }

    /**
     * Resets only the config key; saving null serializes a null reference, so the key stays
     * present but readObject returns null and isConfig turns false.
     */
    public static void clearAllPrefs() {
        saveObject(CONFIG_INFO, null);
    }

    public static boolean isConfig() {
        return getConfigInfo() != null;
    }

    /**
     * Drops as many leading characters as the current OSS URL has, without comparing them, so url
     * must start with it: a 20-character prefix on a 35-character url leaves the last 15.
     */
    public static String subOssUrl(String url) {
        return url.substring(getOssUrl().length());
    }

    /**
     * Falls back to ApiConfig.API_OSS_HTTPS both when nothing is stored and when the stored config
     * has a null or empty URL.
     */
    public static String getOssUrl() {
        if (isConfig()) {
            AppConfigInfo config = getConfigInfo();
            return TextUtils.isEmpty(config.getOssUrl()) ? ApiConfig.API_OSS_HTTPS : config.getOssUrl();
        } else {
            return ApiConfig.API_OSS_HTTPS;
        }
    }

    /**
     * Returns null when readObject yields null, as for a missing key; an object of another type
     * under this key fails the cast with ClassCastException.
     */
    public static LocationInfo getLocationInfo() {
        Object o = readObject(LOCATION_INFO);
        if (o == null) {
            return null;
        } else {
            return (LocationInfo) o;
        }
    }

    public static void setLocationInfo(LocationInfo locationInfo) {
        saveObject(LOCATION_INFO, locationInfo);
    }

    /**
     * A null argument stores a new AppConfigInfo holding the default OSS URL, so the key ends up
     * holding a config rather than null.
     */
    public static void setAppConfigInfo(AppConfigInfo info) {
        if (info == null) {
            AppConfigInfo configInfo = new AppConfigInfo();
            configInfo.setOssUrl(ApiConfig.API_OSS_HTTPS);
            saveObject(CONFIG_INFO, configInfo);
            return;
        }

        saveObject(CONFIG_INFO, info);
    }

    public static AppConfigInfo getConfigInfo() {
        Object o = readObject(CONFIG_INFO);
        if (o == null) {
            return null;
        } else {
            return (AppConfigInfo) o;
        }
    }

    /**
     * Writes two uppercase hex digits per byte: masking with 0xFF turns byte -1 into 255, giving
     * FF, and byte 10 gives a, padded to 0A.
     */
    public static String bytesToHexString(byte[] src) {
        StringBuffer stringBuilder = new StringBuffer("");
        if (src == null) {
            return null;
        }
        if (src.length == 0) {
            return "";
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv.toUpperCase());
        }
        return stringBuilder.toString();
    }

    /**
     * Commits synchronously; if object is not Serializable, writeObject throws
     * NotSerializableException, an IOException, which is printed, and the old value stays because
     * putString is never reached.
     */
    public static void saveObject(String key, Object object) {
        try {
            SharedPreferences.Editor editor = application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
            ByteArrayOutputStream toByte = new ByteArrayOutputStream();
            ObjectOutputStream toObjectStream = new ObjectOutputStream(toByte);
            toObjectStream.writeObject(object);
            String data = bytesToHexString(toByte.toByteArray());
            editor.putString(key, data);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    /**
     * Yields null for an absent key, an empty string, or a failed deserialization, so callers
     * cannot tell missing data from unreadable data.
     */
    public static Object readObject(String key) {
        try {
            SharedPreferences sp = application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            if (sp.contains(key)) {
                String data = sp.getString(key, "");
                if (TextUtils.isEmpty(data)) {
                    return null;
                }
                byte[] bytes = StringToBytes(data);
                ByteArrayInputStream byteInput = new ByteArrayInputStream(bytes);
                ObjectInputStream oInputStream = new ObjectInputStream(byteInput);
                return oInputStream.readObject();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uppercases and trims first, so lowercase hex decodes too; odd length or any character
     * outside 0-9 and A-F returns null instead of throwing.
     */
    public static byte[] StringToBytes(String hexString) {
        hexString = hexString.toUpperCase();
        hexString = hexString.trim();
        int length = hexString.length();
        if (length % 2 != 0) {
            return null;
        }
        length = length / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            int h, l;
            if (hexChars[pos] >= 48 && hexChars[pos] <= 57)
                h = hexChars[pos] - 48;
            else if (hexChars[pos] >= 65 && hexChars[pos] <= 70)
                h = hexChars[pos] - 55;
            else return null;
            // Moves the high digit into the upper four bits: for 0A, 0 stays 0 and the low digit
            // 65-55=10 is then ORed in, giving byte 10.
            h <<= 4;
            if (hexChars[pos + 1] >= 48 && hexChars[pos + 1] <= 57)
                l = hexChars[pos + 1] - 48;
            else if (hexChars[pos + 1] >= 65 && hexChars[pos + 1] <= 70)
                l = hexChars[pos + 1] - 55;
            else return null;
            d[i] = (byte) (h | l);
        }
        return d;
    }

    /**
     * Unlike clearAllPrefs, removes every key in this file, location and typed values included,
     * and applies asynchronously.
     */
    public static void clearConfigInfo() {
        SharedPreferences.Editor editor = application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }

    public static String getPrefsValue(String key) {
        return application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setPrefsValue(String key, String value) {
        application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Typed reads must match the type the key was written with, since SharedPreferences throws
     * ClassCastException on a mismatch.
     */
    public static Long getPrefsLongValue(String key, long defaultValue) {
        return application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    /**
     * Typed setters apply in the background, whereas saveObject commits and blocks until written.
     */
    public static void setPrefsLongValue(String key, long defaultValue) {
        application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putLong(key, defaultValue).apply();
    }

    /**
     * A missing key reads as 0, the same as a stored 0.
     */
    public static Integer getPrefsIntValue(String key) {
        return application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void setPrefsIntValue(String key, int defaultValue) {
        application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putInt(key, defaultValue).apply();
    }

    public static boolean getPrefsBooleanValue(String key, boolean defaultValue) {
        return application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void setPrefsBooleanValue(String key, boolean defaultValue) {
        application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, defaultValue).apply();
    }
}
