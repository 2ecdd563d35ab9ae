// Stand-in for the Umeng Xiaomi push channel (org.android.agoo, not served by the registry; no vendor push here): register does nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey, boolean isInternational) {
    }
}
