package com.fendelio.common.http;

import android.app.Application;
import android.content.Context;

import com.facebook.stetho.Stetho;

/**
 * description: APP开发模式管理器
 */
public class DevelopmentModeManager {

    /**
     * description: 激活 Stetho
     * notice: 监测数据，可通过在 chrome://inspect 中来预览
     */
    public static void initStetho(Context context){
        // Applies Stetho's default setup. Nothing here checks the build type, so every call turns
        // inspection on.
        Stetho.initializeWithDefaults(context);
    }

    /**
     * description: LeakCanary 未启用，此方法不做任何操作
     */
    public static void initLeakCanary(Application application){
    }


}
