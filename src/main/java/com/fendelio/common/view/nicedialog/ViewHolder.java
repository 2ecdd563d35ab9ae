/*
 * Wraps a dialog's root view and caches findViewById results by id in a SparseArray, so repeated
 * getView or setOnClickListener calls for one id search the tree only once.
 */
package com.fendelio.common.view.nicedialog;

import android.util.SparseArray;
import android.view.View;

/**
 * 弹窗布局的控件查找缓存
 */
public class ViewHolder {
    private SparseArray<View> views = new SparseArray<>();
    private View convertView;

    private ViewHolder(View view) {
        this.convertView = view;
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A missing id caches null, so the search repeats on every call, and setOnClickListener
        // then throws a NullPointerException.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
