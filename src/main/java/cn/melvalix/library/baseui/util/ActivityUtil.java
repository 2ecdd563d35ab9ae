/*
 * Keeps one process-wide stack of activities that grows when one is added and shrinks when one is
 * removed. Callers can query it or finish activities by exact class. Because the stack is static,
 * every instance returned by getInstance shares it. The finishing methods take each activity out
 * of the stack before calling finish on it.
 */
package cn.melvalix.library.baseui.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理：基类在 onCreate 加入、onDestroy 移除
 */
public class ActivityUtil {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static ActivityUtil instance;

    private ActivityUtil() {
    }

    public static synchronized ActivityUtil getInstance() {
        if (instance == null) {
            instance = new ActivityUtil();
        }
        return instance;
    }

    /**
     * 添加Activity到栈顶
     */
    public void addActivity(Activity activity) {
        if (activity != null) {
            activityStack.add(activity);
        }
    }

    /**
     * 从栈中移除Activity（不结束它）
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 栈中是否有该类的Activity
     */
    public static boolean hasActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            // Matches the exact class only, so subclasses of cls are not counted.
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 栈顶Activity的类名，栈空时为空串
     */
    public static String getTopActivityName() {
        if (activityStack.isEmpty()) {
            return "";
        }
        // lastElement is the activity added most recently.
        return activityStack.lastElement().getClass().getName();
    }

    /**
     * 结束该类的所有Activity
     */
    public static void finishActivity(Class<?> cls) {
        // Iterates over a copy because the loop removes entries from the stack it would otherwise
        // be walking.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 结束栈中位于该类之上的所有Activity，回到该类的页面；栈中没有该类时不做处理
     */
    public static void finishToActivity(Class<?> cls) {
        // Without this return the loop below would finish every activity when cls is absent.
        if (!hasActivity(cls)) {
            return;
        }
        // Finishes from the top down until an instance of cls is on top; a stack A, B, C with cls
        // A finishes C, then B, and leaves A.
        while (!activityStack.isEmpty()) {
            Activity top = activityStack.lastElement();
            if (top.getClass().equals(cls)) {
                break;
            }
            activityStack.remove(top);
            top.finish();
        }
    }
}
