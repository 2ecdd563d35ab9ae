/*
 * Shows the user's bank cards as a paged, pull-to-refresh list and lets them delete several at
 * once or open the add-card screen. Refresh and load-more both call
 * presenterWallet.getWalletCardInfo with the page counter pagePos. Results come back through
 * showData: type 0 carries a card list, and type 1 matches the type passed with delWalletCardInfo.
 * The isMultiSelect flag is shared by the row click handler, onClick and changeMultiSelect, and
 * decides whether a row tap ticks the card and whether the second button deletes or adds. A
 * RESULT_OK from any screen it started reloads the first page.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.mine.adapter.WalletCardAdapter;
import com.welrevan.hljk.mine.entity.WalletCardInfo;
import com.welrevan.hljk.mine.presenter.PresenterWallet;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * @des 我的-我的钱包-银行卡列表
 */
public class WalletCardActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.tv_card_delete)
    TextView tvCardDelete;
    @BindView(R.id.rlv_card_all)
    RecyclerView rlvCardAll;
    @BindView(R.id.srl_card_all)
    SmartRefreshLayout srlCardAll;
    @BindView(R.id.tv_card_add_del)
    TextView tvCardAddDel;
    private WalletCardAdapter walletCardAdapter;
    private PresenterWallet presenterWallet;

    /**
     * 界面跳转
     */
    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, WalletCardActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 界面跳转 返回数据
     */
    public static void actionStartForResult(Activity activity) {
        Intent intent = new Intent(activity, WalletCardActivity.class);
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wallet_activity_card;
    }

    @Override
    public void setInitView() {
        setTopBarTitle("我的银行卡");
        presenterWallet = new PresenterWallet(this);

        // Starts empty; rows arrive through showData once the first request returns.
        walletCardAdapter = new WalletCardAdapter(null);
        rlvCardAll.setLayoutManager(new LinearLayoutManager(this));
        rlvCardAll.setAdapter(walletCardAdapter);

        //刷新设置
        srlCardAll.setEnableScrollContentWhenLoaded(true);
        // With false, a short list that does not fill the screen cannot trigger load-more;
        // showData decides separately when there are no more pages.
        srlCardAll.setEnableLoadMoreWhenContentNotFull(false);
        // Blocks touches on the list while a refresh or load-more runs, so rows are not tapped
        // while the data is being replaced.
        srlCardAll.setDisableContentWhenRefresh(true);
        srlCardAll.setDisableContentWhenLoading(true);
        srlCardAll.setOnRefreshLoadMoreListener(this);
        // Calls the listener directly to fetch page 1 without the pull animation.
        onRefresh(srlCardAll);
    }

    @Override
    public void setOthers() {
        tvCardDelete.setOnClickListener(this);
        tvCardAddDel.setOnClickListener(this);

        //Adapter点击事件
        walletCardAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Row taps toggle the tick only in multi-select mode; otherwise they do nothing.
            if (isMultiSelect) {
                WalletCardInfo walletCardInfo = walletCardAdapter.getItem(position);
                walletCardInfo.setCheck(!walletCardInfo.isCheck());
                walletCardAdapter.notifyDataSetChanged();
            }
        });
        //Adapter中子控件点击事件
        walletCardAdapter.addChildClickViewIds(R.id.iv_item_card_number_look);
        //Adapter中子控件点击事件
        walletCardAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The eye icon toggles whether the full card number is shown, in either mode.
            WalletCardInfo walletCardInfo = walletCardAdapter.getItem(position);
            walletCardInfo.setShowNum(!walletCardInfo.isShowNum());
            walletCardAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page before requesting it; showData appends whatever returns because
        // pagePos is no longer 1.
        pagePos++;
        presenterWallet.getWalletCardInfo(0, pagePos);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes showData replace the adapter's data instead of appending.
        pagePos = 1;
        presenterWallet.getWalletCardInfo(0, pagePos);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_card_delete:
                //删除银行卡
                changeMultiSelect(true);
                break;
            case R.id.tv_card_add_del:
                if (isMultiSelect) {
                    // Joins the ids of ticked cards into a comma list: ticked ids 3 and 8 build
                    // ",3,8", and the leading comma is cut to give "3,8".
                    String selIds = "";
                    for (WalletCardInfo walletCardInfo : walletCardAdapter.getData()) {
                        if (walletCardInfo.isCheck()) {
                            selIds = selIds + "," + walletCardInfo.getId();
                        }
                    }
                    if (selIds.startsWith(",")) {
                        selIds = selIds.substring(1);
                    }
                    presenterWallet.delWalletCardInfo(1, selIds);
                } else {
                    // The add screen uses request code 1000 and returns RESULT_OK after a card is
                    // saved, which onActivityResult turns into a reload.
                    WalletCardAddActivity.actionStart(mContext);
                }
                break;
        }
    }

    @Override
    public void showData(int type, Object data) {
        // Results can arrive after the screen is closing; view updates are skipped then.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing())
            return;

        switch (type) {
            case 0:
                List<WalletCardInfo> walletCardInfoList = (List<WalletCardInfo>) data;
                if (pagePos == 1) {
                    // An empty first page clears the list and shows the empty placeholder.
                    if (walletCardInfoList.size() == 0) {
                        walletCardAdapter.setNewInstance(null);
                        //设置为空界面
                        walletCardAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_record, "暂无记录"));
                    } else {
                        walletCardAdapter.setNewInstance(walletCardInfoList);
                        rlvCardAll.scrollToPosition(0);
                    }
                } else {
                    walletCardAdapter.addData(walletCardInfoList);
                }

                // Fewer than 10 cards in a response is taken as the last page: 7 cards stops
                // load-more, while exactly 10 re-enables it.
                if (walletCardInfoList.size() < 10) {
                    srlCardAll.finishLoadMoreWithNoMoreData();//没有更多数据
                } else {
                    srlCardAll.resetNoMoreData();
                }
                break;
            case 1:
                // After a deletion, reloads from page 1 and leaves multi-select; passing false
                // keeps the ticks, which the reload replaces anyway.
                onRefresh(srlCardAll);
                changeMultiSelect(false);
                break;
        }

        // Runs for every result type, so whichever refresh or load-more indicator is active is
        // stopped.
        if (srlCardAll != null) {
            srlCardAll.finishRefresh();
            srlCardAll.finishLoadMore();
        }
    }

    private boolean isMultiSelect;

    /**
     * 改变是否多选状态
     *
     * @param isMulSel 退出多选时是否清除选中状态 true 是
     */
    public void changeMultiSelect(boolean isMulSel) {
        isMultiSelect = !isMultiSelect;
        if (isMultiSelect) {
            tvCardDelete.setText("完成");
            tvCardAddDel.setText("确认删除");
        } else {
            tvCardDelete.setText("删除银行卡");
            tvCardAddDel.setText("添加银行卡");

            // Applies only on the way out of multi-select, and clears the tick on every card in
            // the adapter.
            if (isMulSel) {
                //取消选中
                for (WalletCardInfo walletCardInfo : walletCardAdapter.getData()) {
                    walletCardInfo.setCheck(false);
                    walletCardAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores the request code, so any child screen finishing with RESULT_OK reloads page 1.
        if (resultCode == RESULT_OK) {
            //刷新数据
            onRefresh(srlCardAll);
        }
    }
}
