/*
 * Looks up the ten views that JiangJinJiLuActivity fills and assigns them into its fields, then
 * sets them all back to null on unbind. Each lookup is by id and expected type, and the lookups
 * run when the binding is constructed.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class JiangJinJiLuActivity_ViewBinding implements Unbinder {
    private JiangJinJiLuActivity target;

    @UiThread
    public JiangJinJiLuActivity_ViewBinding(JiangJinJiLuActivity target) {
        // With no root view given, the window's decor view is used, so the views are looked up
        // anywhere in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JiangJinJiLuActivity_ViewBinding(JiangJinJiLuActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found. The type argument must match the field's
        // declared type, such as RelativeLayout for rl_jjjl_cssj and RecyclerView for rv_jjjl.
        target.tv_jjjl_qx = Utils.findRequiredViewAsType(source, R.id.tv_jjjl_qx, "field 'tv_jjjl_qx'", TextView.class);
        target.tv_jjjl_jehj = Utils.findRequiredViewAsType(source, R.id.tv_jjjl_jehj, "field 'tv_jjjl_jehj'", TextView.class);
        target.tv_jjjl_je = Utils.findRequiredViewAsType(source, R.id.tv_jjjl_je, "field 'tv_jjjl_je'", TextView.class);
        target.tv_jjjl_ddh = Utils.findRequiredViewAsType(source, R.id.tv_jjjl_ddh, "field 'tv_jjjl_ddh'", TextView.class);
        target.tv_jjjl_xdyh = Utils.findRequiredViewAsType(source, R.id.tv_jjjl_xdyh, "field 'tv_jjjl_xdyh'", TextView.class);
        target.tv_jjjl_xdsjh = Utils.findRequiredViewAsType(source, R.id.tv_jjjl_xdsjh, "field 'tv_jjjl_xdsjh'", TextView.class);
        target.tv_jjjl_cssj = Utils.findRequiredViewAsType(source, R.id.tv_jjjl_cssj, "field 'tv_jjjl_cssj'", TextView.class);
        target.tv_jjjl_zfsj = Utils.findRequiredViewAsType(source, R.id.tv_jjjl_zfsj, "field 'tv_jjjl_zfsj'", TextView.class);
        target.rl_jjjl_cssj = Utils.findRequiredViewAsType(source, R.id.rl_jjjl_cssj, "field 'rl_jjjl_cssj'", RelativeLayout.class);
        target.rv_jjjl = Utils.findRequiredViewAsType(source, R.id.rv_jjjl, "field 'rv_jjjl'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        JiangJinJiLuActivity target = this.target;
        // unbind works only once, and a second call throws instead of clearing fields that are
        // already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding drops its own reference first, so a later unbind call hits the check above.
        this.target = null;

        // Setting the fields to null stops the activity from holding the views after unbind.
        target.tv_jjjl_qx = null;
        target.tv_jjjl_jehj = null;
        target.tv_jjjl_je = null;
        target.tv_jjjl_ddh = null;
        target.tv_jjjl_xdyh = null;
        target.tv_jjjl_xdsjh = null;
        target.tv_jjjl_cssj = null;
        target.tv_jjjl_zfsj = null;
        target.rl_jjjl_cssj = null;
        target.rv_jjjl = null;
    }
}
