package cn.melvalix.library.baseui;

import android.app.Application;

/**
 * baseui 模块入口，在 Application.onCreate 中调用 init
 */
public class BaseUi {

    /**
     * Set by init; null until then.
     */
    public static Application application;

    public static void init(Application application) {
        BaseUi.application = application;
    }
}
