/*
 * Passes the Application to OSS and to each preference store at startup; ConfigPrefs and
 * PushVoicePrefs read it on every call.
 */
package cn.melvalix.library.network;

import android.app.Application;

import cn.melvalix.library.network.oss.OSS;

public class BaseNet {

    public static void init(Application application) {
        OSS.init(application);
        ConfigPrefs.init(application);
        PushVoicePrefs.init(application);
        RingNotifyPrefs.init(application);
    }
}
