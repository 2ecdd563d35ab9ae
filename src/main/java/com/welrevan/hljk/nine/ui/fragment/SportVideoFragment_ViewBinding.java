/*
 * Binds the fragment's list field to the recycler_view id and clears it on unbind;
 * findRequiredViewAsType throws, naming the field, if the view is missing or of another type.
 */
package com.welrevan.hljk.nine.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class SportVideoFragment_ViewBinding implements Unbinder {
  private SportVideoFragment target;

  public SportVideoFragment_ViewBinding(SportVideoFragment target, View source) {
    this.target = target;

    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rlvPublicAll'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SportVideoFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvPublicAll = null;
  }
}
