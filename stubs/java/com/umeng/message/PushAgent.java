// Stand-in for Umeng Push (com.umeng.message, not served by the registry; no push service here): register() reports a
// device token generated once per install, aliases are accepted, and no message ever arrives.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

public class PushAgent {

    private static final String PREFS = "umeng_push_standin";
    private static final String KEY_TOKEN = "device_token";

    /** What the Umeng common library (UMConfigure.init) looks for to know a push SDK of 6.2.0 or later; without it it toasts. */
    static final boolean isZyb = true;

    private static PushAgent instance;

    private final Context context;
    private String resourcePackageName;
    private int displayNotificationNumber;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Does nothing in this stub; the Umeng SDK uses setup to record the app key and message secret
     * before initialisation.
     */
    public static void setup(Context context, String appKey, String messageSecret) {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** Answers onSuccess on the main thread with this install's token. */
    public void register(final UPushRegisterCallback callback) {
        final String token = deviceToken();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token);
            }
        });
    }

    private synchronized String deviceToken() {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = sp.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }

    public void setResourcePackageName(String packageName) {
        resourcePackageName = packageName;
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    /**
     * Always reports success without contacting any server; the Umeng SDK passes on the server's
     * answer, which can be a failure.
     */
    public void setAlias(final String alias, final String aliasType, final UTrack.ICallBack callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(true, "alias " + alias + " (" + aliasType + ") set");
            }
        });
    }

    public void deleteAlias(final String alias, final String aliasType, final UPushAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(true, "alias " + alias + " (" + aliasType + ") deleted");
            }
        });
    }

    public void onAppStart() {
    }
}
