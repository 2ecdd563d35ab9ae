/*
 * Connects SquareTypeActivity's back icon and category list fields to the views with ids
 * iv_square_type and rv_square_type, and sets both to null on unbind. A missing view or a wrong
 * view type makes the lookup throw, so the layout must provide both.
 */
package com.welrevan.hljk.square.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class SquareTypeActivity_ViewBinding implements Unbinder {
  private SquareTypeActivity target;

  public SquareTypeActivity_ViewBinding(SquareTypeActivity target) {
    // With only the activity given, the views are looked up in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SquareTypeActivity_ViewBinding(SquareTypeActivity target, View source) {
    this.target = target;

    target.iv_square_type = Utils.findRequiredViewAsType(source, R.id.iv_square_type, "field 'iv_square_type'", ImageView.class);
    target.rv_square_type = Utils.findRequiredViewAsType(source, R.id.rv_square_type, "field 'rv_square_type'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SquareTypeActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_square_type = null;
    target.rv_square_type = null;
  }
}
