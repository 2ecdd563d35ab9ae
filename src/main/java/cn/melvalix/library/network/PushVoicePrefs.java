/*
 * Persists the push voice settings as one PushVoiceConfig object in the private SharedPreferences
 * file pushvoice_cache, serialized with Java object streams and stored as uppercase hex text.
 * setPushVoiceConfig and getPushVoiceConfig wrap saveObject and readObject, which encode and
 * decode through bytesToHexString and StringToBytes; isConfig is just a non-null check on that
 * read. Typed string, long, int and boolean helpers share the same file, and init must supply the
 * application before any call.
 */
package cn.melvalix.library.network;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.melvalix.library.network.entity.PushVoiceConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * set和get存储任何缓存数据的操作类
 */
public class PushVoicePrefs {

    public static final String PUSH_VOICE_INFO = "push_voice_info";
    private static final String FILE_NAME = "pushvoice_cache";

    /**
     * Static and set only by init; every method dereferences it.
     */
    public static Application application;

    public static void init(Application application) {
        PushVoicePrefs.application = application;
    }

    /**
     * Stores a serialized null under the key rather than removing it, so getPushVoiceConfig
     * returns null and isConfig reports false afterwards.
     */
    public static void clearAllPrefs() {
        saveObject(PUSH_VOICE_INFO, null);
    }

    public static boolean isConfig() {
        return getPushVoiceConfig() != null;
    }

    /**
     * Null is replaced by a default PushVoiceConfig, so a successful save leaves an object under
     * the key, not a serialized null.
     */
    public static void setPushVoiceConfig(PushVoiceConfig config) {
        if (config == null) {
            PushVoiceConfig configInfo = new PushVoiceConfig();
            saveObject(PUSH_VOICE_INFO, configInfo);
            return;
        }
        saveObject(PUSH_VOICE_INFO, config);
    }

    /**
     * Casts whatever readObject returns; an object of another type under this key throws
     * ClassCastException.
     */
    public static PushVoiceConfig getPushVoiceConfig() {
        Object o = readObject(PUSH_VOICE_INFO);
        if (o == null) {
            return null;
        } else {
            return (PushVoiceConfig) o;
        }
    }

    /**
     * Pads single-digit values with a leading zero so every byte takes exactly two characters,
     * which StringToBytes relies on when pairing digits.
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
     * Commit blocks until the write lands; an IOException during serialization is only printed,
     * leaving the earlier stored value in place.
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
     * Every caught failure, including StreamCorruptedException for a bad stream header, ends in
     * the shared return null below, the same as a missing key.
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
     * Rejects odd-length text with null and otherwise decodes two characters per byte by ASCII
     * code: 48-57 map to 0-9 and 65-70 to 10-15.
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
            // Joining h=0xF0 and l=0x0F gives 255, which the byte cast stores as -1.
            d[i] = (byte) (h | l);
        }
        return d;
    }

    /**
     * Clears the whole pushvoice_cache file, not just the config key, and applies asynchronously.
     */
    public static void clearConfigInfo() {
        SharedPreferences.Editor editor = application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Absent keys give an empty string rather than null.
     */
    public static String getPrefsValue(String key) {
        return application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setPrefsValue(String key, String value) {
        application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Reading a key with a type other than the one it was written with throws ClassCastException.
     */
    public static Long getPrefsLongValue(String key, long defaultValue) {
        return application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static void setPrefsLongValue(String key, long defaultValue) {
        application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putLong(key, defaultValue).apply();
    }

    /**
     * Absent keys read as 0.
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
