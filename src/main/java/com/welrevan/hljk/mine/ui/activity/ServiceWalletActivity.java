/*
 * Shows the service provider's wallet, with the balance at the top and two record pages, income
 * and withdrawals, in a ViewPager tied to a RadioGroup. setInitView asks the presenter for wallet
 * info and builds the pages, and showData stores the reply and shows its balance. setOthers wires
 * the tab listeners and opens the page passed to actionStart. When a started screen returns
 * RESULT_OK, the balance is fetched again and the withdrawal page is shown.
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
import com.welrevan.hljk.mine.ui.fragment.ServiceWalletRecordFragment;
import com.welrevan.hljk.mine.ui.fragment.ServiceWithdrawRecordFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务商钱包
 */
public class ServiceWalletActivity extends BaseActivity {


    /**
     * The fields are package-visible because ServiceWalletActivity_ViewBinding assigns them
     * directly.
     */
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

    private PresenterWallet presenterWallet;
    private List<Fragment> fragmentList;
    private FragmentStatePagerAdapter mFragmentPagerAdapter;
    /**
     * 0 is the income page and 1 the withdrawal page, following the order of fragmentList.
     */
    private int defaultTab = 0;
    /**
     * Null until the first type 0 reply reaches showData; onClick passes it to the withdraw screen
     * as it is at that moment.
     */
    private WalletInfo walletInfo;

    /**
     * Starts this screen on the given page; handIntent reads the value back from the "defaultTab"
     * extra.
     */
    public static void actionStart(Context context, int defaultTab) {
        Intent intent = new Intent(context, ServiceWalletActivity.class);
        intent.putExtra("defaultTab", defaultTab);
        context.startActivity(intent);
    }

    @Override
    public void handIntent(Intent intent) {
        defaultTab = intent.getIntExtra("defaultTab", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wallet_service_activity;
    }

    @Override
    public void setInitView() {
        setTopBarTitle("服务商钱包");
        presenterWallet = new PresenterWallet(this);
        // The 0 matches the case 0 branch of showData, where this reply is handled.
        presenterWallet.getServiceWalletInfo(0);
        fragmentList = new ArrayList<>();
        // List order sets page order, with index 0 for income records and index 1 for withdrawal
        // records.
        fragmentList.add(ServiceWalletRecordFragment.getInstance());
        fragmentList.add(ServiceWithdrawRecordFragment.getInstance());
        mFragmentPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        vpVipGoods.setAdapter((FragmentAdapter) mFragmentPagerAdapter);
        vpVipGoods.setOffscreenPageLimit(2);
    }

    @Override
    public void setOthers() {
        // Clicks go to onClick. The income button is checked before its listener is attached, so
        // that first check does not move the pager.
        tvWalletCard.setOnClickListener(this);
        tvWalletExtract.setOnClickListener(this);
        rgWalletRecord.check(R.id.rb_wallet_income);
        rgWalletRecord.setOnCheckedChangeListener(myCheckedChangeListener);
        //ViewPager设置滑动监听
        vpVipGoods.addOnPageChangeListener(myOnPageChangeListener);
        // For page 1, onPageSelected checks the withdraw button and swaps the background; on page
        // 0 the background stays as the layout sets it until the user returns there from page 1.
        vpVipGoods.setCurrentItem(defaultTab);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wallet_card:
                WalletCardActivity.actionStart(mContext);
                break;
            case R.id.tv_wallet_extract:
                ServiceWalletExtractActivity.actionStartForResult(mContext, walletInfo);
                break;
        }
    }

    private ViewPager.OnPageChangeListener myOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            switch (i) {
                case 0:
                    rgWalletRecord.check(R.id.rb_wallet_income);
                    // Each page sets its own pager background: trans_bg behind income records and
                    // bg_comm_part behind withdrawals.
                    vpVipGoods.setBackgroundResource(R.drawable.trans_bg);
                    break;
                case 1:
                    rgWalletRecord.check(R.id.rb_wallet_extract);
                    vpVipGoods.setBackgroundResource(R.drawable.bg_comm_part);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    private RadioGroup.OnCheckedChangeListener myCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            // The switch below moves the pager, which calls onPageSelected and checks the same id
            // again, so both controls end on one tab.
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

    @Override
    public void showData(int type, Object obj) {
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (type) {
            case 0:
                if (obj != null) {
                    walletInfo = (WalletInfo) obj;
                    // The view is null-checked because unbind in the view binding sets these
                    // fields to null.
                    if (tvWalletBalance != null)
                        tvWalletBalance.setText(walletInfo.getMoney());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted here. Checking the withdraw button moves the pager to page
        // 1 through the checked-change listener.
        if (resultCode == RESULT_OK) {
            presenterWallet.getServiceWalletInfo(0);
            rgWalletRecord.check(R.id.rb_wallet_extract);
        }
    }
}
