/*
 * Shows the 我的 screen and sends its two entries on to other screens. initViews sets the bar title
 * and attaches one shared listener to both text views, and the id of the clicked view decides
 * which activity starts. The base class drives setup through setLayoutId, initViews and
 * handIntent. This screen reads no intent extras and supplies no fragment container.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melvalix.library.baseui.basic.BaseActivity;

import com.welrevan.hljk.R;

/**
 * 描述：我的Activity
 */
public class ManageMineActivity extends BaseActivity {
    private static final String TAG = "plugin-user:ManageMineActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 获取Fragment refId
     *
     * @return Fragment 显示ID
     */
    @Override
    protected int getFragmentContentId() {
        // Returns 0, giving the base class no fragment container id.
        return 0;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initViews() {
        setTopBarTitle("我的");
        findViewById(R.id.tv_bonus_mine).setOnClickListener(onClickListener);
        findViewById(R.id.tv_team_trasfor).setOnClickListener(onClickListener);
    }

    /**
     * Shared by both entries. Ids other than the two bound ones fall through the switch and do
     * nothing, and each click starts a new activity with no extras.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_bonus_mine://我的奖金
                    Intent intent = new Intent(mContext, BonusMineActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_team_trasfor://团队转让
                    Intent intentTeam = new Intent(mContext, TeamTransforActivity.class);
                    startActivity(intentTeam);
                    break;
            }
        }
    };

    /**
     * 设置布局ID
     *
     * @return layout ID
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_manage_mine;
    }

    /**
     * 处理Intent传参
     *
     * @param intent Intent
     */
    @Override
    protected void handIntent(Intent intent) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
