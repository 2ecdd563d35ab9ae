/*
 * Connects the activity's view fields to views found by id, and clears them again in unbind. The
 * one-argument constructor searches the whole window decor view, while the two-argument one
 * searches the given root. Each lookup requires the view to exist and to match the declared type.
 */
package com.welrevan.hljk.music;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HealthMusicActivity_ViewBinding implements Unbinder {
    private HealthMusicActivity target;

    public HealthMusicActivity_ViewBinding(HealthMusicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HealthMusicActivity_ViewBinding(HealthMusicActivity target, View source) {
        this.target = target;

        target.rlv_music = Utils.findRequiredViewAsType(source, R.id.rlv_music, "field 'rlv_music'", RecyclerView.class);
        target.srl_public = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srl_public'", SmartRefreshLayout.class);
        target.riv_health_cover = Utils.findRequiredViewAsType(source, R.id.riv_health_cover, "field 'riv_health_cover'", SelectableRoundedImageView.class);
        target.tv_range_name = Utils.findRequiredViewAsType(source, R.id.tv_range_name, "field 'tv_range_name'", TextView.class);
        target.tv_range_summary = Utils.findRequiredViewAsType(source, R.id.tv_range_summary, "field 'tv_range_summary'", TextView.class);
    }

    @Override
    public void unbind() {
        HealthMusicActivity target = this.target;
        // A second unbind throws, because the first one sets target to null; the view fields are
        // then nulled so the activity no longer holds the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlv_music = null;
        target.srl_public = null;
        target.riv_health_cover = null;
        target.tv_range_name = null;
        target.tv_range_summary = null;
    }
}
