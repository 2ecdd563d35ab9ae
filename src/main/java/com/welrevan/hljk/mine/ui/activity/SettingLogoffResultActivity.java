/*
 * Shows the logoff result screen from a fixed layout; it reads nothing from the intent, sets up no
 * views and ignores clicks.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.view.View;

import com.welrevan.hljk.R;
import com.welrevan.hljk.host.base.BaseActivityNew;

public class SettingLogoffResultActivity extends BaseActivityNew {

    @Override
    protected int setLayoutId() {
        return R.layout.stting_activity_logoff_result;
    }

    @Override
    protected void handIntent(Intent intent) {

    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onClick(View v) {
    }
}
