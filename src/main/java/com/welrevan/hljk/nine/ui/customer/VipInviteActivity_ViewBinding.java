/*
 * Binds VipInviteActivity's list, share image and text fields to the views with matching ids, and
 * nulls them again on unbind. A view that is missing or of another type makes binding throw an
 * exception naming the field.
 */
package com.welrevan.hljk.nine.ui.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class VipInviteActivity_ViewBinding implements Unbinder {
    private VipInviteActivity target;

    @UiThread
    public VipInviteActivity_ViewBinding(VipInviteActivity target) {
        // Searches the window's whole decor view, so the activity's layout must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipInviteActivity_ViewBinding(VipInviteActivity target, View source) {
        this.target = target;

        target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
        target.iv_invite_share = Utils.findRequiredViewAsType(source, R.id.iv_invite_share, "field 'iv_invite_share'", ImageView.class);
        target.tv_invite_four = Utils.findRequiredViewAsType(source, R.id.tv_invite_four, "field 'tv_invite_four'", TextView.class);
    }

    @Override
    public void unbind() {
        VipInviteActivity target = this.target;
        // unbind works only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvPublicAll = null;
        target.iv_invite_share = null;
        target.tv_invite_four = null;
    }
}
