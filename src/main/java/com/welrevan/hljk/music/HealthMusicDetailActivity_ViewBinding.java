/*
 * Wires the activity's twelve @BindView fields in ButterKnife style. The constructor looks up each
 * view by id under the given root and assigns it with a type check. unbind sets every field back
 * to null and refuses a second call. No click listeners are set here; the activity attaches them
 * itself in initMusicDetail.
 */
package com.welrevan.hljk.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.welrevan.hljk.R;

public class HealthMusicDetailActivity_ViewBinding implements Unbinder {
    private HealthMusicDetailActivity target;

    public HealthMusicDetailActivity_ViewBinding(HealthMusicDetailActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public HealthMusicDetailActivity_ViewBinding(HealthMusicDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent under source or the
        // view is not of the given class.
        target.riv_cover = Utils.findRequiredViewAsType(source, R.id.riv_cover, "field 'riv_cover'", SelectableRoundedImageView.class);
        target.tv_range_name = Utils.findRequiredViewAsType(source, R.id.tv_range_name, "field 'tv_range_name'", TextView.class);
        target.iv_collection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
        target.tv_music_name = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tv_music_name'", TextView.class);
        target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.iv_prev = Utils.findRequiredViewAsType(source, R.id.iv_prev, "field 'iv_prev'", ImageView.class);
        target.iv_next = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'iv_next'", ImageView.class);
        target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
        target.tv_time_process = Utils.findRequiredViewAsType(source, R.id.tv_time_process, "field 'tv_time_process'", TextView.class);
        target.tv_time_length = Utils.findRequiredViewAsType(source, R.id.tv_time_length, "field 'tv_time_length'", TextView.class);
        target.sb_process = Utils.findRequiredViewAsType(source, R.id.sb_process, "field 'sb_process'", SeekBar.class);
    }

    @Override
    public void unbind() {
        HealthMusicDetailActivity target = this.target;
        // target is cleared before the fields, so a repeated unbind hits this check instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.riv_cover = null;
        target.tv_range_name = null;
        target.iv_collection = null;
        target.tv_music_name = null;
        target.tv_author = null;
        target.tv_desc = null;
        target.iv_prev = null;
        target.iv_next = null;
        target.iv_play = null;
        target.tv_time_process = null;
        target.tv_time_length = null;
        target.sb_process = null;
    }
}
