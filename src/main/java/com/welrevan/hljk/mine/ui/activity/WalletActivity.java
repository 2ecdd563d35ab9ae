/*
 * Shows the wallet balance and two WalletRecordFragment record pages (indices 0 and 1) in a
 * ViewPager, with a RadioGroup kept in sync as tabs. setInitView asks PresenterWallet for wallet
 * info with type 0, and showData stores the WalletInfo that comes back and shows its money. The
 * card and extract views open other screens. When a screen returns RESULT_OK, the balance is
 * reloaded and the second tab is selected. The defaultTab extra picks the starting page, and
 * setOthers applies it.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fendelio.common.adapter.FragmentAdapter;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.mine.entity.WalletInfo;
import com.welrevan.hljk.mine.presenter.PresenterWallet;
import com.welrevan.hljk.mine.ui.fragment.WalletRecordFragment;

import java.util.ArrayList;
import java.util.List;

public class WalletActivity extends BaseActivity {
    @BindView(R.id.tv_wallet_card)
    TextView tvWalletCard;
    @BindView(R.id.tv_wallet_balance)
    TextView tvWalletBalance;
    @BindView(R.id.tv_wallet_extract)
    TextView tvWalletExtract;
    @BindView(R.id.rb_wallet_income)
    RadioButton rbWalletIncome;
    @BindView(R.id.rb_wallet_extract)
    RadioButton rbWalletExtract;
    @BindView(R.id.rg_wallet_record)
    RadioGroup rgWalletRecord;
    @BindView(R.id.vp_wallet_record)
    ViewPager vpVipGoods;

    private List<Fragment> fragmentList;
    private FragmentStatePagerAdapter mFragmentPagerAdapter;
    private PresenterWallet presenterWallet;
    /**
     * Stays null until the first type-0 showData arrives.
     */
    private WalletInfo walletInfo;

    /**
     * defaultTab is a pager index: 0 for the first records page, 1 for the second.
     */
    public static void actionStart(Context mContext, int defaultTab) {
        Intent intent = new Intent(mContext, WalletActivity.class);
        intent.putExtra("defaultTab", defaultTab);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wallet_activity;
    }

    /**
     * Stays 0 when the intent carries no defaultTab extra.
     */
    private int defaultTab = 0;

    @Override
    public void handIntent(Intent intent) {
        defaultTab = intent.getIntExtra("defaultTab", 0);
    }

    @Override
    public void setInitView() {
        setTopBarTitle("我的钱包");

        presenterWallet = new PresenterWallet(this);
        // The response comes back in showData with type 0.
        presenterWallet.getWalletInfo(0);

        fragmentList = new ArrayList<>();
        // The fragment indices match the pager positions used by both listeners.
        fragmentList.add(WalletRecordFragment.getInstance(0));
        fragmentList.add(WalletRecordFragment.getInstance(1));
        mFragmentPagerAdapter = new FragmentAdapter(
                getSupportFragmentManager(), fragmentList);
        vpVipGoods.setAdapter(mFragmentPagerAdapter);
        vpVipGoods.setOffscreenPageLimit(2);
    }

    @Override
    public void setOthers() {
        tvWalletCard.setOnClickListener(this);
        tvWalletExtract.setOnClickListener(this);
        // The button is checked before its listener is attached, so only setCurrentItem below
        // moves the pager. With defaultTab 1, onPageSelected(1) checks the extract button, and the
        // listener's setCurrentItem(1) then does nothing.
        rgWalletRecord.check(R.id.rb_wallet_income);
        rgWalletRecord.setOnCheckedChangeListener(myCheckedChangeListener);
        vpVipGoods.addOnPageChangeListener(myOnPageChangeListener);
        vpVipGoods.setCurrentItem(defaultTab);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wallet_card:
                WalletCardActivity.actionStart(mContext);
                break;
            case R.id.tv_wallet_extract:
                // Passes whatever showData last stored, which is null before the first response.
                WalletExtractActivity.actionStartForResult(mContext, walletInfo);
                break;
        }
    }

    @Override
    public void showData(int type, Object data) {
        if (mContext != null && !mContext.isDestroyed() &&
                !mContext.isFinishing()) {
            // Only type 0 is handled, which matches the getWalletInfo(0) calls in this class.
            if (type == 0) {
                walletInfo = (WalletInfo) data;
                tvWalletBalance.setText(walletInfo.getMoney());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code that returns RESULT_OK reloads the balance. Checking the extract button
        // fires myCheckedChangeListener, which moves the pager to page 1.
        if (resultCode == RESULT_OK) {
            presenterWallet.getWalletInfo(0);
            rgWalletRecord.check(R.id.rb_wallet_extract);
        }
    }

    private RadioGroup.OnCheckedChangeListener myCheckedChangeListener = new RadioGroup
            .OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Re-checking the already-checked id returns early, so the listener does not run
            // again.
            rgWalletRecord.check(checkedId);
            switch (checkedId) {
                case R.id.rb_wallet_income:
                    vpVipGoods.setCurrentItem(0);
                    break;
                case R.id.rb_wallet_extract:
                    vpVipGoods.setCurrentItem(1);
                    break;
            }
        }
    };

    private ViewPager.OnPageChangeListener myOnPageChangeListener = new ViewPager
            .OnPageChangeListener() {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Positions other than 0 and 1 are ignored.
            switch (arg0) {
                case 0:
                    rgWalletRecord.check(R.id.rb_wallet_income);
                    break;
                case 1:
                    rgWalletRecord.check(R.id.rb_wallet_extract);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };
}
