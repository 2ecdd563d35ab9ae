/*
 * Opens a screen titled 选择用户 on the layout store_activity_evaluate_all, with back-button handling
 * and no data. handIntent, showData and setOthers ignore their input, so the screen only shows its
 * title and static layout.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;

public class TongueDiagnosisUserListActivity extends BaseActivity {

    /**
     * Starts the screen without extras, because handIntent reads none.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TongueDiagnosisUserListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.store_activity_evaluate_all;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void handIntent(Intent intent) {
    }

    @Override
    public void setInitView() {
        setTopBarTitle("选择用户");

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Back closes the screen; any other id has no effect.
            case R.id.iv_back://返回键
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showData(int type, Object object) {

    }

    @Override
    public void setOthers() {
    }
}
