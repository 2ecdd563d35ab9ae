/*
 * Connects each view field of RingSelfRecordActivity to its view in the layout by id and clears
 * them all again on unbind. The single-argument constructor uses the window's decor view as the
 * search root, and the two-argument one accepts any root. unbind may run only once, because the
 * target reference is dropped before the fields are cleared.
 */
package com.welrevan.hljk.ring;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.welrevan.hljk.ring.stub.ProgressView;

public class RingSelfRecordActivity_ViewBinding implements Unbinder {
    private RingSelfRecordActivity target;

    public RingSelfRecordActivity_ViewBinding(RingSelfRecordActivity target) {
        // Searches the whole window, so it must run after the layout has been set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    public RingSelfRecordActivity_ViewBinding(RingSelfRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class, and the quoted field name appears in that error.
        target.ll_record = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'll_record'", LinearLayout.class);
        target.ll_record_success = Utils.findRequiredViewAsType(source, R.id.ll_record_success, "field 'll_record_success'", LinearLayout.class);
        target.ll_range_position = Utils.findRequiredViewAsType(source, R.id.ll_range_position, "field 'll_range_position'", LinearLayout.class);

        target.tv_num_position = Utils.findRequiredViewAsType(source, R.id.tv_num_position, "field 'tv_num_position'", TextView.class);
        target.tv_range_name = Utils.findRequiredViewAsType(source, R.id.tv_range_name, "field 'tv_range_name'", TextView.class);
        target.tv_range_time = Utils.findRequiredViewAsType(source, R.id.tv_range_time, "field 'tv_range_time'", TextView.class);
        target.tv_range_tip_radom = Utils.findRequiredViewAsType(source, R.id.tv_range_tip_radom, "field 'tv_range_tip_radom'", TextView.class);
        target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
        target.tv_record_timetip = Utils.findRequiredViewAsType(source, R.id.tv_record_timetip, "field 'tv_record_timetip'", TextView.class);
        target.tv_record_retry = Utils.findRequiredViewAsType(source, R.id.tv_record_retry, "field 'tv_record_retry'", TextView.class);
        target.tv_record_next = Utils.findRequiredViewAsType(source, R.id.tv_record_next, "field 'tv_record_next'", TextView.class);

        target.process_view = Utils.findRequiredViewAsType(source, R.id.process_view, "field 'process_view'", ProgressView.class);
        target.iv_record = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'iv_record'", ImageView.class);
        target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    }

    @Override
    public void unbind() {
        RingSelfRecordActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field, so the activity keeps no references to these views after
        // unbind.
        target.ll_record = null;
        target.ll_record_success = null;
        target.ll_range_position = null;

        target.tv_num_position = null;
        target.tv_range_name = null;
        target.tv_range_time = null;
        target.tv_range_tip_radom = null;
        target.tv_change = null;
        target.tv_record_timetip = null;
        target.tv_record_retry = null;
        target.tv_record_next = null;

        target.process_view = null;
        target.iv_record = null;
        target.iv_play = null;
    }
}
