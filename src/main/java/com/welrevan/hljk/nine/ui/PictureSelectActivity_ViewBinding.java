/*
 * Butter Knife binder that fills PictureSelectActivity's three option TextViews from the inflated
 * layout and clears them on unbind.
 */
package com.welrevan.hljk.nine.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class PictureSelectActivity_ViewBinding implements Unbinder {
    private PictureSelectActivity target;

    @UiThread
    public PictureSelectActivity_ViewBinding(PictureSelectActivity target) {
        // Searches from the window decor view, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PictureSelectActivity_ViewBinding(PictureSelectActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view is not a
        // TextView.
        target.tvPictureCamera = Utils.findRequiredViewAsType(source, R.id.tv_picture_camera, "field 'tvPictureCamera'", TextView.class);
        target.tvPictureAlbum = Utils.findRequiredViewAsType(source, R.id.tv_picture_album, "field 'tvPictureAlbum'", TextView.class);
        target.tvPictureCancel = Utils.findRequiredViewAsType(source, R.id.tv_picture_cancel, "field 'tvPictureCancel'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        PictureSelectActivity target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPictureCamera = null;
        target.tvPictureAlbum = null;
        target.tvPictureCancel = null;

    }
}
