/*
 * Tracks whether any activity of the application is started and tells listeners when that changes.
 * Each start raises a counter and switches to foreground at once. Each stop lowers the counter,
 * and when it reaches zero a check runs on the main-thread handler 500 ms later; that check
 * reports background only if no activity has started in the meantime. A new start cancels a
 * pending check, so moving between two activities does not report background. init registers one
 * shared instance, and the remaining lifecycle callbacks do nothing.
 */
package com.welrevan.hljk.host;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监听应用前后台切换：有可见的Activity为前台，全部停止后（稍等片刻）为后台。
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Delay in milliseconds between the last stop and the background report.
     */
    private static final long CHECK_DELAY = 500;
    private static ForegroundCallbacks instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write lets listeners be added while a notification loop is iterating.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private int startedCount = 0;
    private boolean foreground = false;
    private Runnable check;

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    /**
     * Later calls return the first instance and ignore their argument, so the callbacks are
     * registered with the application only once.
     */
    public static ForegroundCallbacks init(Application application) {
        if (instance == null) {
            instance = new ForegroundCallbacks();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // Cancelling here is what stops a quick activity switch from reporting background.
        if (check != null) {
            handler.removeCallbacks(check);
            check = null;
        }
        if (!foreground) {
            foreground = true;
            for (Listener l : listeners) {
                l.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The counter never goes below zero, even for a stop with no matching start seen by this
        // instance.
        if (startedCount > 0) {
            startedCount--;
        }
        if (startedCount == 0 && foreground) {
            if (check != null) {
                handler.removeCallbacks(check);
            }
            handler.postDelayed(check = new Runnable() {
                @Override
                public void run() {
                    check = null;
                    // State is checked again when the delay ends, and the report fires only if
                    // still nothing is started.
                    if (startedCount == 0 && foreground) {
                        foreground = false;
                        for (Listener l : listeners) {
                            l.onBecameBackground();
                        }
                    }
                }
            }, CHECK_DELAY);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
