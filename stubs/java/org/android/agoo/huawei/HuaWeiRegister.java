// Stand-in for the Umeng Huawei push channel (org.android.agoo, not served by the registry; no vendor push here): register does nothing.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
