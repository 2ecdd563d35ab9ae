/*
 * Butter Knife binder that fills the activity's @BindView fields from its layout and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one takes any root view. Each lookup needs the view to exist with the given type,
 * and the quoted field name goes into the error message when it does not.
 */
package com.welrevan.hljk.ring;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class RingSelfRecordImportActivity_ViewBinding implements Unbinder {
    private RingSelfRecordImportActivity target;

    @UiThread
    public RingSelfRecordImportActivity_ViewBinding(RingSelfRecordImportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RingSelfRecordImportActivity_ViewBinding(RingSelfRecordImportActivity target, View source) {
        this.target = target;

        target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
        target.iv_try = Utils.findRequiredViewAsType(source, R.id.iv_try, "field 'iv_try'", ImageView.class);
        // The tv_voice_title field is bound to the R.id.tv_title view, so the id and the field
        // name differ here.
        target.tv_voice_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_voice_title'", TextView.class);
        target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
        target.ll_body = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'll_body'", LinearLayout.class);
        target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    }

    @Override
    public void unbind() {
        RingSelfRecordImportActivity target = this.target;
        // unbind works once; a second call throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit_code = null;
        target.tv_search = null;
        target.iv_state = null;
        target.iv_try = null;
        target.tv_voice_title = null;
        target.iv_menu = null;
        target.ll_body = null;
        target.iv_empty = null;
    }
}
