/*
 * Finds the five views of GiftBagActivity by id and assigns them to its fields, failing if any
 * view is missing or of the wrong type, and clears those fields again on unbind.
 */
package com.welrevan.hljk.mine.ui.activity.gift;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class GiftBagActivity_ViewBinding implements Unbinder {
    private GiftBagActivity target;

    public GiftBagActivity_ViewBinding(GiftBagActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public GiftBagActivity_ViewBinding(GiftBagActivity target, View source) {
        this.target = target;

        target.lv_goods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lv_goods'", ListView.class);
        target.tv_select_all = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
        target.tv_sum_count = Utils.findRequiredViewAsType(source, R.id.tv_sum_count, "field 'tv_sum_count'", TextView.class);
        target.tv_sum_label = Utils.findRequiredViewAsType(source, R.id.tv_sum_label, "field 'tv_sum_label'", TextView.class);
        target.btn_sum = Utils.findRequiredViewAsType(source, R.id.btn_sum, "field 'btn_sum'", Button.class);
    }

    @Override
    public void unbind() {
        GiftBagActivity target = this.target;
        // unbind works only once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_goods = null;
        target.tv_select_all = null;
        target.tv_sum_count = null;
        target.tv_sum_label = null;
        target.btn_sum = null;
    }
}
