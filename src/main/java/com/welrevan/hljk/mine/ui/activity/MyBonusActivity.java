/*
 * Bonus screen with two tappable text views bound by ButterKnife. setOthers routes their clicks to
 * onClick, which opens either WalletActivity or JiangJinActivity.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;

public class MyBonusActivity extends BaseActivity {
    @BindView(R.id.tv_bonus_ycs)
    TextView tv_bonus_ycs;
    @BindView(R.id.tv_bonus_dcs)
    TextView tv_bonus_dcs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bonus;
    }

    @Override
    public void setInitView() {
        setTopBarTitle("我的奖金");
    }

    @Override
    public void setOthers() {
        tv_bonus_ycs.setOnClickListener(this);
        tv_bonus_dcs.setOnClickListener(this);
    }


    @Override
    public void showData(int type, Object data) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bonus_ycs:
                WalletActivity.actionStart(mContext, 0);
                break;
            case R.id.tv_bonus_dcs:
                Intent intent = new Intent(mContext, JiangJinActivity.class);
                // The type extra is put as the string "1", not an int, so reading it with
                // getIntExtra would return the default value instead.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
        }
    }
}
