/*
 * Butter Knife binder for the package screen: it assigns the five @BindView fields from the layout
 * and sets them to null again on unbind. When no root view is given, it looks up views in the
 * window's decor view. A view that is missing from the layout or has another type makes the lookup
 * fail, with the quoted field name in the message.
 */
package com.welrevan.hljk.ring;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RingSelfRecordRangeActivity_ViewBinding implements Unbinder {
    private RingSelfRecordRangeActivity target;

    @UiThread
    public RingSelfRecordRangeActivity_ViewBinding(RingSelfRecordRangeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RingSelfRecordRangeActivity_ViewBinding(RingSelfRecordRangeActivity target, View source) {
        this.target = target;

        target.ll_package_name = Utils.findRequiredViewAsType(source, R.id.ll_package_name, "field 'll_package_name'", LinearLayout.class);
        target.tv_package_name = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'tv_package_name'", TextView.class);
        target.edit_package_name = Utils.findRequiredViewAsType(source, R.id.edit_package_name, "field 'edit_package_name'", EditText.class);
        target.srl_public = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srl_public'", SmartRefreshLayout.class);
        target.rlv_voice = Utils.findRequiredViewAsType(source, R.id.rlv_voice, "field 'rlv_voice'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RingSelfRecordRangeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind throws instead of running again.
        this.target = null;

        target.ll_package_name = null;
        target.tv_package_name = null;
        target.edit_package_name = null;
        target.srl_public = null;
        target.rlv_voice = null;
    }
}
