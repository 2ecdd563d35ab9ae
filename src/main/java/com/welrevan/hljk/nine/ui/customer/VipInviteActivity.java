/*
 * Shows an invite-for-a-gift screen with a red status bar, a title, a styled HTML text and a list
 * of invite log records that is requested through PresenterMine as the screen is built. Tapping
 * the share image asks PresenterNine for VIP recharge info. Both presenters' results arrive in
 * showData, which either fills the list or opens ShareInviteActivity with a boolean extra taken
 * from the response. Results that arrive once the context is finishing or destroyed are dropped.
 */
package com.welrevan.hljk.nine.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;

import com.gyf.immersionbar.ImmersionBar;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.mine.presenter.PresenterMine;
import com.welrevan.hljk.mine.ui.activity.ShareInviteActivity;
import com.welrevan.hljk.nine.adapter.InviteLogAdapter;
import com.welrevan.hljk.nine.entity.VipRechargeInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;

import java.util.List;

public class VipInviteActivity extends BaseActivity {

    private PresenterMine presenterMine;
    private InviteLogAdapter inviteLogAdapter;
    private EmptyView emptyView;

    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;
    @BindView(R.id.iv_invite_share)
    ImageView iv_invite_share;
    @BindView(R.id.tv_invite_four)
    TextView tv_invite_four;

    private PresenterNine presenterNine;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a Context that is not an Activity, such as
     * the application context.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, VipInviteActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // autoDarkModeEnable lets ImmersionBar choose dark or light status bar icons to suit the
        // red bar color.
        ImmersionBar.with(this)
                .statusBarColor(R.color.red_0a)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.vip_activity_invite_gift;
    }

    @Override
    public void setInitView() {
        setTopBarTitle("关爱有礼", Color.parseColor("#E91B2A"));
        presenterMine = new PresenterMine(VipInviteActivity.this);
        // The string resource holds HTML markup, so it goes through Html.fromHtml to show as
        // styled text instead of raw tags.
        tv_invite_four.setText(Html.fromHtml(getString(R.string.tv_invite_four)));
        emptyView = new EmptyView(mContext);
        emptyView.setEmptyPic(R.drawable.empty_ic_record);
        emptyView.setEmptyText("暂无相关的记录 ~");
        // The adapter starts with no data; rows are set later by showData.
        inviteLogAdapter = new InviteLogAdapter(null);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(this));
        rlvPublicAll.setAdapter(inviteLogAdapter);
        // The first argument 0 matches the type-0 branch of showData, and 1 asks for the first
        // page.
        presenterMine.getInviteLogs(0, 1);

        // presenterNine is only used by the share click, so it just has to exist before the user
        // can tap.
        presenterNine = new PresenterNine(VipInviteActivity.this);
    }

    @Override
    public void setOthers() {
        iv_invite_share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_invite_share:
                // The 1 here matches the type-1 branch of showData, which opens the share screen
                // when the result is not null.
                presenterNine.getVipRechargeInfo(1, "");
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showData(int type, Object obj) {
        // Guards against an answer that arrives after the user has left, when touching views or
        // starting activities would act on a dead screen.
        if (mContext != null && !mContext.isDestroyed() && !mContext.isFinishing()) {
            if (type == 0) {
                List inviteLogs = (List) obj;
                if (inviteLogs != null) {
                    // pagePos is inherited and not changed in this class. Page 1 with items
                    // replaces the rows, page 1 with none shows the empty view, and any other page
                    // appends; a null list also shows the empty view.
                    if (pagePos == 1) {
                        if (inviteLogs.size() == 0) {
                            inviteLogAdapter.setEmptyView(emptyView);
                        } else {
                            inviteLogAdapter.setNewInstance(inviteLogs);
                        }
                    } else {
                        inviteLogAdapter.addData(inviteLogs);
                    }
                } else {
                    inviteLogAdapter.setEmptyView(emptyView);
                }
            } else if (type == 1) {
                if (obj != null) {
                    VipRechargeInfo vipRechargeInfo = (VipRechargeInfo) obj;
                    Intent intent = new Intent(mContext, ShareInviteActivity.class);
                    // The "99b" extra is true only when getAddr() returns 1; any other value, such
                    // as 0 or 2, gives false.
                    if (vipRechargeInfo.getAddr() == 1) {
                        intent.putExtra("99b", true);
                    } else {
                        intent.putExtra("99b", false);
                    }
                    startActivity(intent);
                    // Swaps the default window animation for a fade into the share screen.
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
