/*
 * Shows the user's bonus totals and lets them convert the convertible amount after a confirmation.
 * Opening the screen runs _requestBonusTotal, which stores the result in voBonusTotal; the convert
 * button reads that field, and _requestWithdraw sends its convertible total before reloading the
 * totals when it finishes. The other buttons only open list screens.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseActivity;
import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.util.TextTool;
import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.api.ApiCallBack;
import cn.melvalix.library.network.entity.RespNoData;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.api.MineApiImpl;
import com.welrevan.hljk.mine.entity.RespBonusMine;
import com.welrevan.hljk.mine.entity.VoBonusMine;

public class BonusMineActivity extends BaseActivity {

    private static final String TAG = "plugin-user:BonusMineActivity";

    private TextView tv_money;
    private TextView tv_tx;
    private TextView tv_trans;
    private TextView tv_trans_record;

    private TextView tv_record;
    private TextView tv_customer;

    /**
     * Shared by the load, the convert button and the conversion request; it stays null until a
     * load brings back data.
     */
    private VoBonusMine voBonusTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bonus_mine;
    }

    @Override
    protected void handIntent(Intent data) {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void initViews() {
        setTopBarTitle("我的奖金");

        tv_tx = findViewById(R.id.tv_tx);
        tv_money = findViewById(R.id.tv_money);
        tv_trans = findViewById(R.id.tv_trans);
        tv_trans_record = findViewById(R.id.tv_trans_record);

        tv_record = findViewById(R.id.tv_record);
        tv_customer = findViewById(R.id.tv_customer);

        tv_trans.setOnClickListener(onClickListener);
        tv_trans_record.setOnClickListener(onClickListener);

        tv_record.setOnClickListener(onClickListener);
        tv_customer.setOnClickListener(onClickListener);

        // Totals load as soon as the views are bound, so the convert button reads current data
        // only after this request ends.
        _requestBonusTotal();
    }

    private void _requestBonusTotal() {
        MineApiImpl.getUserProfit(mContext, false, new ApiCallBack<RespBonusMine>() {
            @Override
            public void onStart() {
                BaseDialog.showDialogLoading(mContext, "请稍候...");
            }

            @Override
            public void onSuccess(RespBonusMine respBonusMine) {
                if (respBonusMine == null) {
                    return;
                }
                // The response may come back after the screen has closed, so no view is touched
                // then.
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                // The field is replaced before the null check, so a response with no data clears
                // earlier totals and the convert button then refuses.
                voBonusTotal = respBonusMine.getData();
                if (voBonusTotal == null) {
                    return;
                }
                // Both totals pass through TextTool.doubleToMoney; only the applied total has a
                // label in front.
                tv_money.setText("奖金统计：" + TextTool.doubleToMoney(voBonusTotal.getApplyTotal()));
                tv_tx.setText(TextTool.doubleToMoney(voBonusTotal.getCanTotal()));
            }

            @Override
            public void onFail(int errCode) {

            }

            @Override
            public void onHandle(RespBonusMine t, int code) {

            }

            @Override
            public void onUpProgress(long totalSize, long currSize, float progress, long networkSpeed) {

            }

            @Override
            public void onHandJson(String json) {

            }

            @Override
            public void onFinish() {
                BaseDialog.dismissDialog();
            }
        });
    }


    /**
     * The second button's listener starts the conversion; the first button has no listener, so it
     * only closes the dialog.
     */
    private void showDialogWithdraw() {
        BaseDialog.showDialog(mContext, null, "确定要转化吗？", "取消", "确定", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _requestWithdraw();
            }
        }, false);
    }

    private void _requestWithdraw() {
        // The whole convertible total is sent in one request, together with the id of the
        // logged-in user.
        MineApiImpl.bonusMineWithdraw(mContext, false, voBonusTotal.getCanTotal(), UserPrefs.getUserInfo().getId(), new ApiCallBack<RespNoData>() {
            @Override
            public void onStart() {
                BaseDialog.showDialogLoading(mContext, "请稍候...");
            }

            @Override
            public void onSuccess(RespNoData respNoData) {
                // The server's own message is shown on success; a null response shows a fixed
                // failure message.
                if (respNoData == null) {
                    BaseToast.showToast(mContext, "提交失败");
                    return;
                }
                BaseToast.showToast(mContext, respNoData.getMsg());
            }

            @Override
            public void onFail(int errCode) {

            }

            @Override
            public void onHandle(RespNoData t, int code) {

            }

            @Override
            public void onUpProgress(long totalSize, long currSize, float progress, long networkSpeed) {

            }

            @Override
            public void onHandJson(String json) {

            }

            @Override
            public void onFinish() {
                BaseDialog.dismissDialog();
                // The totals are requested again after every conversion attempt, so the amounts
                // shown follow the server whether the request worked or not.
                _requestBonusTotal();
            }
        });
    }

    /*********************************************************************************************
     * 监听
     *********************************************************************************************/

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_trans:
                    // Conversion is refused when totals have not loaded or the convertible total
                    // reads exactly "0.00".
                    if (voBonusTotal == null || voBonusTotal.getCanTotal().equals("0.00")) {
                        BaseToast.showToast(mContext, "暂无奖金");
                        return;
                    }
                    showDialogWithdraw();
                    break;
                case R.id.tv_trans_record: {
                    // A shared screen is opened and its title is passed as the "title" extra.
                    Intent intent = new Intent(mContext, FwfActivity.class);
                    intent.putExtra("title", "奖金订单明细");
                    startActivity(intent);
                    break;
                }
                case R.id.tv_customer: {
                    Intent intent = new Intent(mContext, BonusMineRecordActivity.class);
                    startActivity(intent);
                    break;
                }
                case R.id.tv_record: {
                    Intent intent = new Intent(mContext, BonusMineAgentActivity.class);
                    startActivity(intent);
                    break;
                }
            }
        }
    };
}
