/*
 * Binds SearchGoodActivity's refresh layout and list fields to their views by id, and clears them
 * again in unbind.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchGoodActivity_ViewBinding implements Unbinder {
    private SearchGoodActivity target;

    public SearchGoodActivity_ViewBinding(SearchGoodActivity target) {
        // With no source view given, the window's decor view is the root searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public SearchGoodActivity_ViewBinding(SearchGoodActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the stated type.
        target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
        target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchGoodActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srlPublic = null;
        target.rlvPublicAll = null;
    }
}
