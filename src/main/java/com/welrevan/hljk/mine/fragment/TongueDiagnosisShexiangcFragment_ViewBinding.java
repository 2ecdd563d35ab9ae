/*
 * Butter Knife binding for the diagnosis fragment: the constructor looks up six views in the
 * inflated source and assigns them to the fragment's fields, and unbind clears them again.
 */
package com.welrevan.hljk.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TongueDiagnosisShexiangcFragment_ViewBinding implements Unbinder {
    private TongueDiagnosisShexiangcFragment target;

    /**
     * Each lookup throws if the id is absent or the view has another type, using the quoted field
     * name in the message; note that the id iv_user_avatar fills the field iv_avatar.
     */
    public TongueDiagnosisShexiangcFragment_ViewBinding(TongueDiagnosisShexiangcFragment target, View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_user_info = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tv_user_info'", TextView.class);
        target.tab_fenxi = Utils.findRequiredViewAsType(source, R.id.tab_fenxi, "field 'tab_fenxi'", TableLayout.class);
        target.jiexi_View = Utils.findRequiredViewAsType(source, R.id.jiexi_View, "field 'jiexi_View'", LinearLayout.class);
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'iv_avatar'", CircleImageView.class);
        target.tv_zhengzhuang = Utils.findRequiredViewAsType(source, R.id.tv_zhengzhuang, "field 'tv_zhengzhuang'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying and then nulling target makes a second unbind throw IllegalStateException
        // instead of repeating silently; the fragment's view fields are then nulled so the views
        // are no longer referenced from it.
        TongueDiagnosisShexiangcFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tv_user_info = null;
        target.tab_fenxi = null;
        target.jiexi_View = null;
        target.iv_avatar = null;
        target.tv_zhengzhuang = null;
    }
}
