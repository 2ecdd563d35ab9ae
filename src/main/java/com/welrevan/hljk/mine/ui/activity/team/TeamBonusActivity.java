/*
 * Shows a screen with two tappable text views, and each one opens another screen. One opens
 * TeamWalletActivity on its first tab, and the other opens JiangJinActivity with a "type" extra of
 * "2". The BaseActivity hooks overridden here supply the layout, the title and the click
 * listeners, and onClick handles both views.
 */
package com.welrevan.hljk.mine.ui.activity.team;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.mine.ui.activity.JiangJinActivity;

public class TeamBonusActivity extends BaseActivity {

    @BindView(R.id.tv_bonus_ycs)
    TextView tv_bonus_ycs;
    @BindView(R.id.tv_bonus_dcs)
    TextView tv_bonus_dcs;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TeamBonusActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bonus;
    }

    @Override
    public void showData(int type, Object object) {

    }

    @Override
    public void setInitView() {
        setTopBarTitle("合伙人奖金");
    }

    @Override
    public void setOthers() {
        // Both views share this activity as their listener, so onClick must tell them apart by
        // view id.
        tv_bonus_ycs.setOnClickListener(this);
        tv_bonus_dcs.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bonus_ycs:
                // Position 0 becomes the defaultTab extra, so the wallet opens on its first page.
                TeamWalletActivity.actionStart(mContext, 0);
                break;
            case R.id.tv_bonus_dcs:
                Intent intent=new Intent(mContext, JiangJinActivity.class);
                intent.putExtra("type","2");
                startActivity(intent);
                break;
        }
    }

}
