/*
 * Binds MusicCollectActivity's @BindView fields to views in its layout, in ButterKnife style. The
 * one-argument constructor searches the window's decor view, and each findRequiredViewAsType
 * lookup fails if the id is missing or its view has another type. unbind nulls every bound field
 * and the target, so a second call throws IllegalStateException.
 */
package com.welrevan.hljk.music;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Function：健康音乐收藏
 */
public class MusicCollectActivity_ViewBinding implements Unbinder {
    private MusicCollectActivity target;

    public MusicCollectActivity_ViewBinding(MusicCollectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MusicCollectActivity_ViewBinding(MusicCollectActivity target, View source) {
        this.target = target;

        // The quoted field name is used in the error raised when this view is missing or of the
        // wrong type.
        target.rlv_music = Utils.findRequiredViewAsType(source, R.id.rlv_music, "field 'rlv_music'", RecyclerView.class);
        target.srl_public = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srl_public'", SmartRefreshLayout.class);

        target.tv_bar_more = Utils.findRequiredViewAsType(source, R.id.tv_bar_more, "field 'tv_bar_more'", TextView.class);
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);

    }

    @Override
    public void unbind() {
        MusicCollectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlv_music = null;
        target.srl_public = null;

        target.tv_bar_more = null;
        target.rl_bottom = null;
        target.tv_select = null;
        target.tv_delete = null;
    }
}
