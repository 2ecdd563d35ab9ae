/*
 * Binds TeamWalletExtractActivity's card label, amount field, note text and confirm button by id
 * with ButterKnife, and clears those fields on unbind.
 */
package com.welrevan.hljk.mine.ui.activity.team;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class TeamWalletExtractActivity_ViewBinding implements Unbinder {
    private TeamWalletExtractActivity target;

    @UiThread
    public TeamWalletExtractActivity_ViewBinding(TeamWalletExtractActivity target) {
        // Uses the window's decor view as the root, so the lookups see the layout set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeamWalletExtractActivity_ViewBinding(TeamWalletExtractActivity target, View source) {
        this.target = target;

        target.tvExtractCard = Utils.findRequiredViewAsType(source, R.id.tv_extract_card, "field 'tvExtractCard'", TextView.class);
        // The amount field is looked up as an EditText; a view of another type under this id
        // throws, with the field name in the message.
        target.etExtractMoney = Utils.findRequiredViewAsType(source, R.id.et_extract_money, "field 'etExtractMoney'", EditText.class);
        target.tvExtractNotes = Utils.findRequiredViewAsType(source, R.id.tv_extract_notes, "field 'tvExtractNotes'", TextView.class);
        target.tvExtractConfirm = Utils.findRequiredViewAsType(source, R.id.tv_extract_confirm, "field 'tvExtractConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamWalletExtractActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran, and a second call
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After unbind, the activity's view fields are null and must not be touched afterwards.
        target.tvExtractCard = null;
        target.etExtractMoney = null;
        target.tvExtractNotes = null;
        target.tvExtractConfirm = null;
    }
}
