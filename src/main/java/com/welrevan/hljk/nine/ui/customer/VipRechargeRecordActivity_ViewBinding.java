/*
 * Binds VipRechargeRecordActivity's RecyclerView and SmartRefreshLayout fields to the views with
 * matching ids, and nulls them on unbind. A view that is missing or of the wrong type makes
 * binding throw an exception naming the field.
 */
package com.welrevan.hljk.nine.ui.customer;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VipRechargeRecordActivity_ViewBinding implements Unbinder {
    private VipRechargeRecordActivity target;

    @UiThread
    public VipRechargeRecordActivity_ViewBinding(VipRechargeRecordActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipRechargeRecordActivity_ViewBinding(VipRechargeRecordActivity target, View source) {
        this.target = target;

        target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
        target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        VipRechargeRecordActivity target = this.target;
        // unbind may run only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvPublicAll = null;
        target.srlPublic = null;
    }
}
