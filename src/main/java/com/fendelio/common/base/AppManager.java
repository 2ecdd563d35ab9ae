/*
 * Tracks activities in one static stack shared by every caller of the singleton, and finishes them
 * on demand. addActivity pushes, finishActivity removes and finishes, and finishOtherActivity
 * loops over a snapshot so it can remove entries while it walks.
 */
package com.fendelio.common.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理：BaseActivity 创建时加入、销毁时移除
 */
public class AppManager {
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * Lazily creates the singleton on first use; it holds no state of its own because the stack is
     * static.
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * description: 添加 Activity 到栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * description: 结束指定的 Activity 并移出栈
     */
    public void finishActivity(Activity activity) {
        // A null argument is ignored; the entry is removed even when the activity is already
        // finishing, but finish() is not called a second time.
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * description: 结束除指定类以外的所有 Activity
     */
    public void finishOtherActivity(Class<?> cls) {
        // Iterates a copy because finishActivity removes from activityStack, which would break
        // iteration over the live stack. The class match is exact, so a subclass of cls is
        // finished too.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }
}
