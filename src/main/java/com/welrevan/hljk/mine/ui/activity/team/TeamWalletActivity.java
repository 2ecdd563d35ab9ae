/*
 * Shows the team wallet: a balance fetched through PresenterWallet, buttons for the card screen
 * and the withdrawal screen, and a two-page ViewPager of TeamWalletRecordFragment lists with
 * status 0 and 1, kept in step with a RadioGroup. The presenter reports back through showData,
 * where type 0 carries the WalletInfo that is cached and later handed to
 * TeamWalletExtractActivity. When the withdrawal screen returns RESULT_OK, the balance is reloaded
 * and the second tab is selected. defaultTab is read from the intent in handIntent and applied as
 * the starting page in setOthers.
 */
package com.welrevan.hljk.mine.ui.activity.team;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fendelio.common.adapter.FragmentAdapter;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.mine.entity.WalletInfo;
import com.welrevan.hljk.mine.presenter.PresenterWallet;
import com.welrevan.hljk.mine.ui.activity.WalletCardActivity;

import java.util.ArrayList;
import java.util.List;

public class TeamWalletActivity extends BaseActivity {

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

    /**
     * Holds the two record fragments in page order: index 0 has status 0 and index 1 has status 1,
     * matching the two radio buttons.
     */
    private List<Fragment> fragmentList;
    private FragmentStatePagerAdapter mFragmentPagerAdapter;
    private PresenterWallet presenterWallet;
    /**
     * Stays null until the first type 0 result reaches showData, so a withdraw tap before then
     * passes null to TeamWalletExtractActivity, which then skips its prefill.
     */
    private WalletInfo walletInfo;
    /**
     * Page index to show first; it is 0 unless the starting intent carries a defaultTab extra.
     */
    private int defaultTab = 0;

    public static void actionStart(Context mContext, int position) {
        Intent intent = new Intent(mContext, TeamWalletActivity.class);
        intent.putExtra("defaultTab", position);
        mContext.startActivity(intent);
    }

    @Override
    public void handIntent(Intent intent) {
        // The current value is the fallback, so a missing extra keeps page 0.
        defaultTab = intent.getIntExtra("defaultTab", defaultTab);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wallet_activity;
    }

    @Override
    public void setInitView() {
        setTopBarTitle("合伙人钱包");
        presenterWallet = new PresenterWallet(this);
        // The WalletInfo this request yields is handled later in showData under type 0.
        presenterWallet.getTeamWalletInfo(0);
        fragmentList = new ArrayList<>();
        TeamWalletRecordFragment teamWalletRecordFragment = TeamWalletRecordFragment.getInstance(0);
        TeamWalletRecordFragment teamWalletRecordFragment2 = TeamWalletRecordFragment.getInstance(1);

        fragmentList.add(teamWalletRecordFragment);
        fragmentList.add(teamWalletRecordFragment2);
        mFragmentPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        vpVipGoods.setAdapter(mFragmentPagerAdapter);
        // A limit of 2 keeps both pages attached, so switching tabs does not recreate a list's
        // view.
        vpVipGoods.setOffscreenPageLimit(2);
    }

    @Override
    public void setOthers() {
        tvWalletCard.setOnClickListener(this);
        tvWalletExtract.setOnClickListener(this);
        // The radio is checked before the listener is attached, so this initial check does not
        // move the pager.
        rgWalletRecord.check(R.id.rb_wallet_income);
        rgWalletRecord.setOnCheckedChangeListener(myCheckedChangeListener);
        vpVipGoods.addOnPageChangeListener(myOnPageChangeListener);
        // ViewPager only reports a page change when the item differs, so defaultTab 1 fires
        // onPageSelected(1), which checks the second radio button, while defaultTab 0 changes
        // nothing.
        vpVipGoods.setCurrentItem(defaultTab);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wallet_card:
                WalletCardActivity.actionStart(mContext);
                break;
            case R.id.tv_wallet_extract:
                // The withdrawal screen is started with request code 1000, and its result comes
                // back through onActivityResult.
                TeamWalletExtractActivity.actionStartForResult(mContext, walletInfo);
                break;
        }
    }

    @Override
    public void showData(int type, Object object) {
        // Skips results that arrive once the activity is finishing or destroyed, when its views
        // should no longer be updated.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }

        // 钱包
        if (type == 0) {
            // Cached for the withdrawal screen, which prefills its amount and fee note from it.
            walletInfo = (WalletInfo) object;
            tvWalletBalance.setText(walletInfo.getMoney());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is treated as a completed withdrawal, whatever the requestCode. The record
        // list refreshes on its own through the WalletExtractEvent that the withdrawal screen
        // posts.
        if (resultCode == RESULT_OK) {
            presenterWallet.getTeamWalletInfo(0);
            // Checking this radio fires myCheckedChangeListener, which moves the pager to page 1.
            rgWalletRecord.check(R.id.rb_wallet_extract);
        }
    }

    private ViewPager.OnPageChangeListener myOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Mirrors swipes into the RadioGroup; checking a button that is already checked does
            // not call the change listener again, so the two listeners do not loop.
            switch (position) {
                case 0:
                    rgWalletRecord.check(R.id.rb_wallet_income);
                    break;
                case 1:
                    rgWalletRecord.check(R.id.rb_wallet_extract);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private RadioGroup.OnCheckedChangeListener myCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // RadioGroup returns early when the id is already checked, so this call does not
            // re-enter the listener.
            rgWalletRecord.check(checkedId);
            switch (checkedId) {
                case R.id.rb_wallet_income:
                    // Setting the page that is already shown does nothing, so a radio change
                    // caused by a swipe ends here.
                    vpVipGoods.setCurrentItem(0);
                    break;
                case R.id.rb_wallet_extract:
                    vpVipGoods.setCurrentItem(1);
                    break;
                default:
                    break;
            }
        }
    };

}
