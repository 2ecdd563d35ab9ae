// Stand-in for the Umeng OPPO push channel (org.android.agoo, not served by the registry; no vendor push here): register does nothing.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
    }
}
