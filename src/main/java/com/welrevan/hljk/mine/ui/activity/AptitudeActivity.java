/*
 * A plain screen that only shows the activity_aptitude layout under the title "资质信息". It reads no
 * extras from its intent and sets up no data of its own.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.melvalix.library.baseui.basic.BaseActivity;
import cn.melvalix.library.baseui.stub.FullGridView;

import com.welrevan.hljk.R;

public class AptitudeActivity extends BaseActivity {
    private static final String TAG = "plugin-user:AptitudeActivity";

    private FullGridView gv_data;


    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }
    @Override
    protected void handIntent(Intent intent) {
    }

    @Override
    protected void initViews() {
        setTopBarTitle("资质信息");
    }

    @Override
    protected int getFragmentContentId() {
        // Returns 0 for the container id; nothing here places a fragment.
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_aptitude;
    }
}
