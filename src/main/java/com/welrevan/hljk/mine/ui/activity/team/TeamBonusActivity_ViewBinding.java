/*
 * Connects TeamBonusActivity's two annotated TextView fields to views from its layout with
 * ButterKnife, and clears them again on unbind.
 */
package com.welrevan.hljk.mine.ui.activity.team;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class TeamBonusActivity_ViewBinding implements Unbinder {
    private TeamBonusActivity target;

    @UiThread
    public TeamBonusActivity_ViewBinding(TeamBonusActivity target) {
        // When no root is given, views are looked up under the decor view of the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeamBonusActivity_ViewBinding(TeamBonusActivity target, View source) {
        this.target = target;

        // The lookup is required: if the id is missing or the view is not a TextView, it throws
        // with the quoted field description in its message.
        target.tv_bonus_ycs = Utils.findRequiredViewAsType(source, R.id.tv_bonus_ycs, "field 'tv_bonus_ycs'", TextView.class);
        target.tv_bonus_dcs = Utils.findRequiredViewAsType(source, R.id.tv_bonus_dcs, "field 'tv_bonus_dcs'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        TeamBonusActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_bonus_ycs = null;
        target.tv_bonus_dcs = null;
    }
}
