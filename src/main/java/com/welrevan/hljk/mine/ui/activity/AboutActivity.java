/*
 * Shows the app's version name and opens the agreement pages in WebH5Activity, with one URL
 * constant for each of the two tappable links.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.melvalix.library.network.SysHelper;
import cn.melvalix.library.network.api.ApiConfig;

import com.welrevan.hljk.R;
import com.welrevan.hljk.host.base.BaseActivityNew;
import com.welrevan.hljk.nine.ui.WebH5Activity;

public class AboutActivity extends BaseActivityNew {
    private TextView tv_ver;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        setTopBarTitle("关于");
        // Both links send their clicks to this activity's onClick, which tells them apart by view
        // id.
        findViewById(R.id.tv_service_agrement).setOnClickListener(this);
        findViewById(R.id.tv_yinsi_agrement).setOnClickListener(this);
        tv_ver = findViewById(R.id.tv_ver);
        // The version name comes from SysHelper using the activity's context.
        tv_ver.setText(SysHelper.getVersionName(mContext));
    }

    @Override
    protected void handIntent(Intent intent) {

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_service_agrement) {
            // The page URL comes from ApiConfig, not from the view.
            WebH5Activity.actionStart(mContext, ApiConfig.API_AGREEMENT_SERVICE);

        } else if (i == R.id.tv_yinsi_agrement) {
            WebH5Activity.actionStart(mContext, ApiConfig.API_AGREEMENT_PRIVACY);

        }
    }
}
