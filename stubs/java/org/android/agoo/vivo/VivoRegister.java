// Stand-in for the Umeng vivo push channel (org.android.agoo, not served by the registry; no vendor push here): register does nothing.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {

    public static void register(Context context) {
    }
}
