/*
 * Queues Dialogs so that one is on screen at a time. addDialog inserts by type into a sorted
 * waiting list and calls showNext when nothing is visible. showNext pops the head, skips dialogs
 * whose activity is finishing, hooks the decor view's detach so a dismissal triggers the next pop,
 * then shows the dialog. Queue access is synchronized on the singleton.
 */
package com.fendelio.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗排队管理：同一时间只显示一个弹窗，其余按 type 从小到大（同 type 按加入顺序）依次显示
 */
public class DialogManage {
    private static DialogManage instance;
    /**
     * Kept sorted by type ascending, with equal types in insertion order; index 0 is shown next.
     */
    private final List<Item> waiting = new ArrayList<>();
    /**
     * The dialog most recently shown by showNext, or null once the queue runs dry.
     */
    private Dialog current;

    private static class Item {
        Dialog dialog;
        int type;

        Item(Dialog dialog, int type) {
            this.dialog = dialog;
            this.type = type;
        }
    }

    public static synchronized DialogManage getInstance() {
        if (instance == null) {
            instance = new DialogManage();
        }
        return instance;
    }

    /**
     * description: 加入一个弹窗，没有正在显示的弹窗时立即显示
     */
    public synchronized void addDialog(Dialog dialog, int type) {
        if (dialog == null) {
            return;
        }
        // Finds the first entry with a larger type: with types [1, 2, 2, 3], adding type 2 stops
        // at index 3, so it lands after the existing 2s.
        int i = 0;
        while (i < waiting.size() && waiting.get(i).type <= type) {
            i++;
        }
        waiting.add(i, new Item(dialog, type));
        // A new dialog shows at once only when none is on screen; otherwise it waits for the
        // current dialog's detach.
        if (current == null || !current.isShowing()) {
            showNext();
        }
    }

    private synchronized void showNext() {
        // Cleared first so that an empty queue, or a run of skipped dialogs, leaves current null
        // and the next addDialog shows immediately.
        current = null;
        while (!waiting.isEmpty()) {
            Dialog dialog = waiting.remove(0).dialog;
            Activity activity = findActivity(dialog.getContext());
            // Dialogs from a finishing activity are dropped. A dialog whose context leads to no
            // Activity is still shown.
            if (activity != null && activity.isFinishing()) {
                continue;
            }
            current = dialog;
            // 弹窗关闭时窗口视图被移除，借此显示下一个（不占用调用方的 OnDismissListener）
            dialog.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Removing itself keeps a re-shown dialog from firing more than one showNext
                    // per dismissal.
                    v.removeOnAttachStateChangeListener(this);
                    showNext();
                }
            });
            // The listener is attached before show(), so the later detach is always seen.
            dialog.show();
            return;
        }
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers, such as a theme wrapper around the activity, until an
        // Activity turns up; an Application or other non-activity context ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
