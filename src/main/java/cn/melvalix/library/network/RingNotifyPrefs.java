/*
 * Stores Java-serialized objects in a private SharedPreferences file, one per key, as the string
 * produced by UserPrefs.bytesToHexString and decoded by UserPrefs.StringToBytes. saveObject
 * serializes and commits synchronously. readObject reverses those steps and returns null on any
 * problem. getRingNotifyConfig is readObject on the ring-notify key, narrowed to RingNotifyInfo.
 */
package cn.melvalix.library.network;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.melvalix.library.network.entity.RingNotifyInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * 本地振铃提醒设置的存取类
 */
public class RingNotifyPrefs {

    /**
     * Saving with saveObject under this key is what makes getRingNotifyConfig return the settings.
     */
    public static final String RING_NOTIFY_INFO = "ring_notify_info";
    private static final String FILE_NAME = "ringnotify_cache";

    /**
     * Set by init (BaseNet.init calls it); every method dereferences it, so calling any of them
     * before init throws NullPointerException.
     */
    public static Application application;

    public static void init(Application application) {
        RingNotifyPrefs.application = application;
    }

    public static RingNotifyInfo getRingNotifyConfig() {
        Object o = readObject(RING_NOTIFY_INFO);
        // instanceof is false for null, so a missing key and an object of another class both yield
        // null.
        if (o instanceof RingNotifyInfo) {
            return (RingNotifyInfo) o;
        }
        return null;
    }

    /**
     * The value must be Serializable; otherwise the IOException is swallowed and the old value
     * stays.
     */
    public static void saveObject(String key, Object object) {
        try {
            SharedPreferences.Editor editor = application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
            ByteArrayOutputStream toByte = new ByteArrayOutputStream();
            // The serialized bytes carry the class's serialVersionUID; if that no longer matches
            // on read, readObject throws an IOException that is caught, and the read returns null.
            ObjectOutputStream toObjectStream = new ObjectOutputStream(toByte);
            toObjectStream.writeObject(object);
            String data = UserPrefs.bytesToHexString(toByte.toByteArray());
            editor.putString(key, data);
            // commit writes to disk before returning, so this blocks the calling thread.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a missing key, an empty string, or any decode failure.
     */
    public static Object readObject(String key) {
        try {
            SharedPreferences sp = application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            if (sp.contains(key)) {
                String data = sp.getString(key, "");
                if (TextUtils.isEmpty(data)) {
                    return null;
                }
                byte[] bytes = UserPrefs.StringToBytes(data);
                if (bytes == null) {
                    return null;
                }
                ByteArrayInputStream byteInput = new ByteArrayInputStream(bytes);
                ObjectInputStream oInputStream = new ObjectInputStream(byteInput);
                // The result is typed only as Object; callers check its class before casting, as
                // getRingNotifyConfig does.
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
}
