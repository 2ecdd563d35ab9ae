/*
 * Binds TeamWalletActivity's seven annotated view fields (three TextViews, two RadioButtons, a
 * RadioGroup and a ViewPager) by id from the activity's view tree using ButterKnife. On unbind it
 * nulls them, so the activity no longer holds the views.
 */
package com.welrevan.hljk.mine.ui.activity.team;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class TeamWalletActivity_ViewBinding implements Unbinder {
    private TeamWalletActivity target;

    @UiThread
    public TeamWalletActivity_ViewBinding(TeamWalletActivity target) {
        // The one-argument form searches from the window's decor view, which covers all content
        // the activity set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeamWalletActivity_ViewBinding(TeamWalletActivity target, View source) {
        this.target = target;

        // Each lookup is required: an id absent from the layout, or a view of another type, throws
        // with the field named in the message.
        target.tvWalletCard = Utils.findRequiredViewAsType(source, R.id.tv_wallet_card, "field 'tvWalletCard'", TextView.class);
        target.tvWalletBalance = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'tvWalletBalance'", TextView.class);
        target.tvWalletExtract = Utils.findRequiredViewAsType(source, R.id.tv_wallet_extract, "field 'tvWalletExtract'", TextView.class);
        target.rbWalletIncome = Utils.findRequiredViewAsType(source, R.id.rb_wallet_income, "field 'rbWalletIncome'", RadioButton.class);
        target.rbWalletExtract = Utils.findRequiredViewAsType(source, R.id.rb_wallet_extract, "field 'rbWalletExtract'", RadioButton.class);
        target.rgWalletRecord = Utils.findRequiredViewAsType(source, R.id.rg_wallet_record, "field 'rgWalletRecord'", RadioGroup.class);
        // The field vpVipGoods is bound from id vp_wallet_record; the quoted description carries
        // the field name, so errors point at the Java field.
        target.vpVipGoods = Utils.findRequiredViewAsType(source, R.id.vp_wallet_record, "field 'vpVipGoods'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamWalletActivity target = this.target;
        // Throws on a second unbind, because the first one already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvWalletCard = null;
        target.tvWalletBalance = null;
        target.tvWalletExtract = null;
        target.rbWalletIncome = null;
        target.rbWalletExtract = null;
        target.rgWalletRecord = null;
        target.vpVipGoods = null;
    }
}
