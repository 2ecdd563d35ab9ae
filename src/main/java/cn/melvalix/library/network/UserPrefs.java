/*
 * Holds login and first-run state (access and device tokens, user info, mobile, agreement and
 * first-start flags) in the private SharedPreferences file u_cache. Each value is Java-serialized
 * by saveObject and stored as uppercase hex text, and readObject decodes it back through
 * StringToBytes; the typed getters then cast and supply their own defaults when nothing is stored.
 * isLogin and isVip derive status from those stored values, and getBaseUrl reads a plain string
 * written through setPrefsValue. init must set the application before any call.
 */
package cn.melvalix.library.network;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.melvalix.library.network.entity.User99Info;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * set和get存储任何缓存数据的操作类
 */
public class UserPrefs {

    private static final String USER_INFO = "user_info";
    private static final String DEVICE_TOKEN = "device_token";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String MOBILE = "mobile";
    private static final String GUIDE = "guide";
    public static final String PUSH_SHOW = "push_show";
    private static final String FIRST_START = "first_start";
    private static final String AGREEMENT_STATUS = "local_agreement_status";
    private static final String FILE_NAME = "u_cache";

    /**
     * 获取服务器地址
     */
    public static final String API_URL = "API_URL";

    /**
     * Static and set only by init; every method reads through it.
     */
    public static Application application;

    public static void init(Application application) {
        UserPrefs.application = application;
    }

    /**
     * Defaults to true when nothing is stored, so a fresh install or a cleared file counts as a
     * first start.
     */
    public static boolean isFirstStart() {
        Object o = readObject(FIRST_START);
        if (o == null) {
            return true;
        }
        return (Boolean) o;
    }

    public static void setFirstStart(boolean isFirst) {
        saveObject(FIRST_START, isFirst);
    }

    /**
     * An absent mobile reads as an empty string, not null.
     */
    public static String getMobile() {
        Object o = readObject(MOBILE);
        if (o == null) {
            return "";
        }
        return (String) o;
    }

    public static void setMobile(String mobile) {
        saveObject(MOBILE, mobile);
    }

    /**
     * Defaults to false, so acceptance must be saved explicitly before this reports true.
     */
    public static boolean isAgreementAccept() {
        Object o = readObject(AGREEMENT_STATUS);
        if (o == null) {
            return false;
        }
        return (Boolean) o;
    }

    public static void setAgreementAccept(boolean agreement) {
        saveObject(AGREEMENT_STATUS, agreement);
    }

    /**
     * Unlike the other getters, returns null when no token is stored, since there is no fallback.
     */
    public static String getDeviceToken() {
        return (String) readObject(DEVICE_TOKEN);
    }

    public static void setDeviceToken(String token) {
        saveObject(DEVICE_TOKEN, token);
    }

    public static String getAccessToken() {
        Object o = readObject(ACCESS_TOKEN);
        if (o == null) {
            return "";
        }
        return  (String) o;
    }

    public static void setAccessToken(String token) {
        saveObject(ACCESS_TOKEN, token);
    }

    /**
     * Needs both a non-empty access token and stored user info; a token without user info, or the
     * reverse, counts as logged out.
     */
    public static boolean isLogin() {
        if (TextUtils.isEmpty(getAccessToken())) {
            return false;
        }

        return getUserInfo() != null;
    }

    public static void setUserInfo(User99Info userInfo) {
        saveObject(USER_INFO, userInfo);
    }

    public static User99Info getUserInfo() {
        Object o = readObject(USER_INFO);
        if (o == null) {
            return null;
        }
        return (User99Info) o;
    }

    /**
     * Reads USER_INFO directly and reports false when nothing is stored, otherwise the stored
     * user's isNineVip flag.
     */
    public static boolean isVip() {
        Object o = readObject(USER_INFO);
        if (o == null) {
            return false;
        }
        return ((User99Info) o).isNineVip();
    }

    /**
     * Each byte becomes two uppercase digits, so a 3-byte array yields 6 characters, keeping the
     * output even-length for StringToBytes.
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
     * Boxed booleans and strings serialize as well as user objects; on an IOException nothing is
     * committed and the earlier value remains.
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
     * Null comes back for an absent or empty key, undecodable hex, or a stream that fails to
     * deserialize.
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

                // StringToBytes returns null for odd-length or non-hex text, so malformed stored
                // data ends here as null before any stream is built.
                if (bytes == null || bytes.length == 0) {
                    return null;
                }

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
     * Decodes pairs after uppercasing and trimming; for 7f, 7 gives 7<<4=112 and F gives 70-55=15,
     * so the byte is 127.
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
     * Wipes the whole u_cache file, tokens, user info, flags and API_URL alike, so isFirstStart
     * returns true and getBaseUrl falls back afterwards.
     */
    public static void clearUserInfo() {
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
     * Typed getters must match the type the key was written with, or SharedPreferences throws
     * ClassCastException.
     */
    public static Long getPrefsLongValue(String key, long defaultValue) {
        return application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static void setPrefsLongValue(String key, long defaultValue) {
        application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putLong(key, defaultValue).apply();
    }

    /**
     * Missing keys read as 0.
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

    /**
     * Uses the URL saved under API_URL, falling back to the built-in address when that is missing
     * or empty.
     */
    public static String getBaseUrl() {
        String baseUrl = getPrefsValue(API_URL);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = "http://shop-new.example/addons/zjhj_mall/core/web/index.php";
        }

        return baseUrl;
    }
}
