/*
 * Connects the activity's three @BindView fields to views in its layout and later clears them. The
 * one-argument constructor searches the window's decor view. Each id is found through
 * findRequiredViewAsType and cast to the field's type. unbind nulls the fields and the target.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * @description:个人档案
 **/

public class TongueDiagnosisUsersActivity_ViewBinding implements Unbinder {
    private TongueDiagnosisUsersActivity target;

    public TongueDiagnosisUsersActivity_ViewBinding(TongueDiagnosisUsersActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TongueDiagnosisUsersActivity_ViewBinding(TongueDiagnosisUsersActivity target, View source) {
        this.target = target;
        target.srl_public = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srl_public'", SmartRefreshLayout.class);
        target.lv_loglist = Utils.findRequiredViewAsType(source, R.id.lv_loglist, "field 'lv_loglist'", RecyclerView.class);
        target.add_user_btn = Utils.findRequiredViewAsType(source, R.id.add_user_btn, "field 'add_user_btn'", TextView.class);
    }

    @Override
    public void unbind() {
        TongueDiagnosisUsersActivity target = this.target;
        // The target is nulled on the first unbind, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.srl_public = null;
        target.lv_loglist = null;
        target.add_user_btn = null;
    }
}
