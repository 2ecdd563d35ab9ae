/*
 * Looks up the three views that JiangJinActivity uses, assigns them into its fields, and sets them
 * back to null on unbind.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class JiangJinActivity_ViewBinding implements Unbinder {
    private JiangJinActivity target;

    @UiThread
    public JiangJinActivity_ViewBinding(JiangJinActivity target) {
        // With no root view given, the window's decor view is used, so the lookups search the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JiangJinActivity_ViewBinding(JiangJinActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout, so every bound view
        // must be present.
        target.srl_jiang_jin = Utils.findRequiredViewAsType(source, R.id.srl_jiang_jin, "field 'srl_jiang_jin'", SmartRefreshLayout.class);
        target.tv_jiang_jin = Utils.findRequiredViewAsType(source, R.id.tv_jiang_jin, "field 'tv_jiang_jin'", TextView.class);
        target.rv_jiang_jin = Utils.findRequiredViewAsType(source, R.id.rv_jiang_jin, "field 'rv_jiang_jin'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        JiangJinActivity target = this.target;
        if (target == null) {
            // Bindings can be cleared only once, and a second unbind call throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.srl_jiang_jin = null;
        target.tv_jiang_jin = null;
        target.rv_jiang_jin = null;
    }
}
