/*
 * Shows the shop wallet screen by inflating activity_shop_wallet and nothing more:
 * getFragmentContentId returns 0, and intent handling, onCreate and initViews add no behaviour
 * beyond what the base class does.
 */
package com.welrevan.hljk.nine.ui.business;

import android.content.Intent;
import android.os.Bundle;

import cn.melvalix.library.baseui.basic.BaseActivity;

import com.welrevan.hljk.R;

//店铺钱包
public class ShopWalletActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shop_wallet;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void handIntent(Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews() {

    }
}
