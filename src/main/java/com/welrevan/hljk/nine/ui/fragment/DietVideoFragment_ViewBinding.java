/*
 * Assigns the fragment's single bound RecyclerView from the layout and clears it again on unbind,
 * which throws if run twice.
 */
package com.welrevan.hljk.nine.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class DietVideoFragment_ViewBinding implements Unbinder {
    private DietVideoFragment target;

    public DietVideoFragment_ViewBinding(DietVideoFragment target, View source) {
        this.target = target;

        // Throws if recycler_view is missing from the layout or is not a RecyclerView.
        target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rlvPublicAll'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DietVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvPublicAll = null;
    }
}
