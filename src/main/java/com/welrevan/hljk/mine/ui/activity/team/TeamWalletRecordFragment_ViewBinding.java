/*
 * Binds TeamWalletRecordFragment's refresh layout and RecyclerView from a given root view with
 * ButterKnife, and nulls them on unbind.
 */
package com.welrevan.hljk.mine.ui.activity.team;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TeamWalletRecordFragment_ViewBinding implements Unbinder {
    private TeamWalletRecordFragment target;

    /**
     * There is no one-argument constructor here, so the fragment's inflated view must be passed as
     * source.
     */
    @UiThread
    public TeamWalletRecordFragment_ViewBinding(TeamWalletRecordFragment target, View source) {
        this.target = target;

        // Both lookups throw, naming the field, if the layout lacks the id or holds another view
        // type.
        target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
        target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamWalletRecordFragment target = this.target;
        if (target == null) {
            // A repeated unbind throws because the first call cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.srlPublic = null;
        target.rlvPublicAll = null;
    }
}
