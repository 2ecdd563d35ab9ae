/*
 * An invitation-benefits screen. It shows the invite count, a tip and a grid of rewards, together
 * with a paged list of invited people, and lets the user claim a reward. PresenterMine requests
 * use type codes: 0 for the summary, 1 for the invited records and 2 for a claim, and showData
 * handles each result by the same code. A successful claim shows a dialog, and closing that dialog
 * fetches the summary again. The top bar fades in as the user scrolls, and every resume after the
 * first reloads the summary.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.listener.OnDialogInputListener;
import cn.melvalix.library.baseui.stub.EmptyView;
import cn.melvalix.library.baseui.stub.FullGridView;
import cn.melvalix.library.baseui.util.DensityUtil;

import com.gyf.immersionbar.ImmersionBar;
import com.fendelio.common.utils.CommonUtil;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.interfaces.AdapterClickListener;
import com.welrevan.hljk.mine.adapter.BenefitsActivityAdapter;
import com.welrevan.hljk.mine.adapter.InvitedAdapter;
import com.welrevan.hljk.mine.entity.BenefitsData;
import com.welrevan.hljk.mine.entity.InvitedRecord;
import com.welrevan.hljk.mine.presenter.PresenterMine;
import com.welrevan.hljk.utils.DialogUtils;
import com.welrevan.hljk.view.PeopelTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class BenefitsActivity extends BaseActivity implements OnRefreshLoadMoreListener, AdapterClickListener {
    @BindView(R.id.view_status)
    View view_status;
    @BindView(R.id.rl_ben_top)
    RelativeLayout rl_ben_top;
    @BindView(R.id.iv_benefits_back)
    ImageView iv_benefits_back;
    @BindView(R.id.view_ben_top)
    View view_ben_top;
    @BindView(R.id.nsv_benefits)
    ScrollView nsv_benefits;
    @BindView(R.id.ptv_benefits)
    PeopelTextView ptv_benefits;
    @BindView(R.id.tv_benefits_js)
    TextView tv_benefits_js;
    @BindView(R.id.iv_benefits_lqjl)
    ImageView iv_benefits_lqjl;
    @BindView(R.id.rv_benefits_jp)
    RecyclerView rv_benefits_jp;
    @BindView(R.id.fgv_benefits_jp)
    FullGridView fgv_benefits_jp;
    @BindView(R.id.srl_benefits)
    SmartRefreshLayout srl_benefits;
    @BindView(R.id.rv_benefits)
    RecyclerView rv_benefits;
    @BindView(R.id.iv_invite_share)
    ImageView iv_invite_share;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, BenefitsActivity.class));
    }

    private PresenterMine presenterMine;

    private InvitedAdapter invitedAdapter;
    private BenefitsActivityAdapter benefitsAdapter;
    private BenefitsData data;

    @Override
    public void setInitView() {
        // The status bar is made transparent with dark icons, so content draws under it; this is
        // why view_status is sized to the status bar height just below.
        ImmersionBar.with(this).
            reset()
            .transparentStatusBar()
            .statusBarDarkFont(true).init();
        presenterMine = new PresenterMine(this);
        int statusHeight = DensityUtil.getStatusBarHeight(mContext);
        view_status.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight));
        int topHeight = DensityUtil.dip2px(mContext, 46);
        // The header spans the status bar plus 46dp of bar, so the back button sits below the
        // system icons.
        rl_ben_top.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight + topHeight));


        final int fadeHeight = DensityUtil.dip2px(mContext, 150);
        nsv_benefits.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha grows in a straight line with scroll; scrolling half of fadeHeight (75dp)
                // gives 0.5.
                float alpha = (float) scrollY / fadeHeight;
                view_ben_top.setAlpha(alpha);
            }
        });
        // The summary request, answered in showData as typePos 0.
        presenterMine.getBenefits(0, true);
        ptv_benefits.setText("");

        // The grid starts empty and is filled by setData. Passing the activity as listener routes
        // grid taps to onAdapterClick.
        benefitsAdapter = new BenefitsActivityAdapter(mContext, new ArrayList<>(), this);
        fgv_benefits_jp.setCacheColorHint(0);
        // A fully transparent selector, so a pressed grid cell shows no highlight.
        fgv_benefits_jp.setSelector(new ColorDrawable(0x00000000));
        fgv_benefits_jp.setAdapter(benefitsAdapter);

        srl_benefits.setEnableScrollContentWhenLoaded(true);
        srl_benefits.setDisableContentWhenRefresh(true);
        srl_benefits.setDisableContentWhenLoading(true);
        srl_benefits.setOnRefreshLoadMoreListener(this);

        rv_benefits.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        invitedAdapter = new InvitedAdapter();
        rv_benefits.setAdapter(invitedAdapter);

        // Passing null makes the presenter's second argument false, while a pull gesture passes
        // true.
        onRefresh(null);
    }

    private boolean first = true;

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped because setInitView has just requested the summary; later
        // resumes, such as returning from the claim records, fetch it again.
        if (first) {
            first = false;
        } else {
            presenterMine.getBenefits(0, true);
        }
    }

    @Override
    public void showData(int typePos, Object objects) {
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) return;
        switch (typePos) {
            case 0:
                if (objects != null) {
                    data = (BenefitsData) objects;
                    ptv_benefits.setText(data.getInvite_num());
                    tv_benefits_js.setText(data.getTip());
                    // onAdapterClick reads this same list, so grid positions must match its order.
                    benefitsAdapter.setData(data.getList());
                } else {
                    ptv_benefits.setText("0");
                    tv_benefits_js.setText("");
                }
                break;
            case 1:
                if (objects != null) {
                    InvitedRecord invitedRecord = (InvitedRecord) objects;
                    // Page 1 replaces the rows, or shows the "暂无邀请记录" placeholder when it is
                    // empty; later pages are appended.
                    if (pagePos == 1) {
                        if (invitedRecord.getData() == null || invitedRecord.getData().size() == 0) {
                            invitedAdapter.setNewInstance(new ArrayList<>());
                            EmptyView emptyView = new EmptyView(mContext);
                            emptyView.setEmptyText("暂无邀请记录");
                            invitedAdapter.setEmptyView(emptyView);
                        } else {
                            invitedAdapter.setNewInstance(invitedRecord.getData());
                        }
                    } else if (invitedRecord.getData() != null) {
                        invitedAdapter.addData(invitedRecord.getData());
                    }
                    // Load more stays on only when a page held at least pageNum rows. If pageNum
                    // were 10, a page of 10 rows keeps paging and a page of 4 rows stops it.
                    if (invitedRecord.getData() != null && invitedRecord.getData().size() >= pageNum) {
                        srl_benefits.setEnableLoadMore(true);
                    } else {
                        srl_benefits.setEnableLoadMore(false);
                    }
                }
                // Runs even when objects is null, so the refresh or load indicator always stops.
                if (srl_benefits != null) {
                    srl_benefits.finishRefresh();
                    srl_benefits.finishLoadMore();
                }
                break;
            case 2:
                if (objects != null) {
                    // A non-null claim result counts as success and shows the success dialog.
                    showChengDialog();
                }
                break;
        }
    }

    /**
     * Bound through the generated binding class, which wraps these clicks in a debouncing
     * listener.
     */
    @OnClick({R.id.iv_benefits_back, R.id.iv_benefits_lqjl, R.id.iv_invite_share})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_benefits_back:
                finish();
                break;
            case R.id.iv_benefits_lqjl:
                GetRecordActivity.actionStart(mContext);
                break;
            case R.id.iv_invite_share:
                startActivity(new Intent(mContext, ShareInviteActivity.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        pagePos++;
        // The second argument is false only when onRefresh(null) comes from setInitView.
        presenterMine.getInvitedRecord(1, refreshlayout != null, pagePos);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pagePos = 1;
        presenterMine.getInvitedRecord(1, refreshlayout != null, pagePos);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_benefits;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setOthers() {

    }

    /**
     * 显示领取对话框，确认后提交领取请求
     */
    private void showLingDialog(String message, String id) {
        DialogUtils.showDJQDialog(mContext, message, new OnDialogInputListener() {
            @Override
            public void dialogInput(String s, String s1) {
                // The dialog's second input goes to the claim request, together with the reward
                // id; the result comes back as typePos 2.
                presenterMine.lingQu(2, s1, id);
            }
        });
    }

    private void showChengDialog() {
        View mView = getLayoutInflater().inflate(R.layout.dialog_yhq_cg, null);
        View iv_dialog_close = mView.findViewById(R.id.iv_dialog_close);
        iv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDialog.dismissDialog();
                // Closing the dialog fetches the summary again, so the grid reflects the claim.
                presenterMine.getBenefits(0, true);
            }
        });
        View iv_dialog_content = mView.findViewById(R.id.iv_dialog_content);
        iv_dialog_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDialog.dismissDialog();
                // Tapping the dialog content opens the vouchers screen instead of refreshing.
                VouchersActivity.actionStart(mContext);
            }
        });
        BaseDialog.showDialogCenter(mContext, mView);
    }

    @Override
    public void onAdapterClick(int position, View v, int extraData) {
        // A claim is offered only when the reward's invite_num parses to a positive int; text that
        // cannot be parsed falls back to 0, so nothing happens. For "3" the dialog message is "3".
        if (CommonUtil.getInt(data.getList().get(position).getInvite_num(), 0) > 0) {
            showLingDialog(CommonUtil.getInt(data.getList().get(position).getInvite_num(), 1) + "", data.getList().get(position).getId());
        }
    }

}
