/*
 * Butter Knife binder for SportVideoActivity: it looks up six views by id, casting each to its
 * field's type, and nulls them again on unbind.
 */
package com.welrevan.hljk.nine.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.stub.ConflictRecyclerView;
import com.welrevan.hljk.nine.stub.NestedScrollLayout;

public class SportVideoActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; clearing it is how a repeated unbind is detected.
     */
    private SportVideoActivity target;
    @UiThread
    public SportVideoActivity_ViewBinding(SportVideoActivity target) {
        // Uses the window decor view as the search root, so the activity's layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public SportVideoActivity_ViewBinding(SportVideoActivity target, View source) {
        this.target = target;
        // Any missing id or view of the wrong type stops binding with an exception that names the
        // field.
        target.nsl_body = Utils.findRequiredViewAsType(source, R.id.nsl_body, "field 'nsl_body'", NestedScrollLayout.class);
        target.crv_top = Utils.findRequiredViewAsType(source, R.id.crv_top, "field 'crv_top'", ConflictRecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_view, "field 'viewPager'", ViewPager2.class);
        target.iv_back_finish = Utils.findRequiredViewAsType(source, R.id.iv_back_finish, "field 'iv_back_finish'", ImageView.class);
        target.tv_float_title = Utils.findRequiredViewAsType(source, R.id.tv_float_title, "field 'tv_float_title'", TextView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        SportVideoActivity target = this.target;
        // Throws on a second unbind. After the first one, the activity's view fields are null, and
        // later use of them raises NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.nsl_body = null;
        target.crv_top = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.iv_back_finish = null;
        target.tv_float_title = null;
    }
}
