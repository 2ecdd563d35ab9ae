/*
 * Shows a bonus summary screen and links to the related bonus screens. initViews binds the text
 * views, attaches one shared click listener to four of them, and immediately requests the bonus
 * totals, which fill tv_money and tv_tx when a non-empty response arrives. Tapping tv_trans asks
 * for confirmation before a withdraw request is submitted, and the other three buttons open the
 * customer, record or transaction screens. Each request shows a loading dialog in onStart and
 * closes it in onFinish.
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
import cn.melvalix.library.network.api.ApiCallBack;
import cn.melvalix.library.network.entity.RespNoData;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.api.MineApiImpl;
import com.welrevan.hljk.mine.entity.RespBonusTotal;
import com.welrevan.hljk.mine.entity.VoBonusTotal;

/**
 * 我的-设备奖金
 */
public class BonusActivity extends BaseActivity {
    private static final String TAG = "plugin-user:BonusActivity";
    /**
     * tv_tx and tv_money only display values; the other four act as buttons routed through
     * onClickListener.
     */
    private TextView tv_tx, tv_money, tv_trans, tv_trans_record, tv_record, tv_customer;
    /**
     * Set only when a totals response carries non-null data; it stays null until then.
     */
    private VoBonusTotal voBonusTotal;

    //============================================ base methods ========================================

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bonus;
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

    //============================================ init methods ========================================

    @Override
    protected void initViews() {
        setTopBarTitle("设备奖金");
        tv_tx = (TextView) findViewById(R.id.tv_tx);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_trans = (TextView) findViewById(R.id.tv_trans);
        tv_trans_record = (TextView) findViewById(R.id.tv_trans_record);
        tv_record = (TextView) findViewById(R.id.tv_record);
        tv_customer = (TextView) findViewById(R.id.tv_customer);
        // Listeners are attached after every findViewById call above, because each target view
        // must already be bound.
        tv_trans.setOnClickListener(onClickListener);
        tv_trans_record.setOnClickListener(onClickListener);
        tv_record.setOnClickListener(onClickListener);
        tv_customer.setOnClickListener(onClickListener);
        // Totals are requested once per initViews call; nothing else in this class reloads them,
        // so a later withdraw request leaves the shown amounts unchanged.
        _requestBonusTotal();
    }

    private void _requestBonusTotal() {
        MineApiImpl.getBonusTotal(mContext, false, new ApiCallBack<RespBonusTotal>() {
            @Override
            public void onStart() {
                BaseDialog.showDialogLoading(mContext, "请稍候...");
            }

            @Override
            public void onFinish() {
                BaseDialog.dismissDialog();
            }

            @Override
            public void onSuccess(RespBonusTotal respResult) {
                // The response can arrive after the user has left the screen, so view updates are
                // skipped once the activity is finishing or destroyed.
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                // A null response or null data returns early and leaves both text views at their
                // layout defaults.
                if (respResult == null) {
                    return;
                }
                voBonusTotal = respResult.getData();
                if (voBonusTotal == null) {
                    return;
                }
                // The total gets a fixed label prefix, while tv_tx shows the formatted amount
                // alone.
                tv_money.setText("奖金总额：" + TextTool.doubleToMoney(voBonusTotal.getMoney()));
                tv_tx.setText(TextTool.doubleToMoney(voBonusTotal.getTx()));
            }

            @Override
            public void onFail(int code) {
            }

            @Override
            public void onHandJson(String json) {
            }

            @Override
            public void onHandle(RespBonusTotal respResult, int code) {
            }

            @Override
            public void onUpProgress(long current, long total, float progress, long speed) {
            }
        });
    }

    private void showDialogWithdraw() {
        // The listener passed after the null is the only path in this class that calls
        // _requestWithdraw.
        BaseDialog.showDialog(mContext, null, "确定要转化吗？", "取消", "确定", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _requestWithdraw();
            }
        }, false);
    }

    private void _requestWithdraw() {
        // No amount or other value from the screen is sent with this request.
        MineApiImpl.withdrawApply(mContext, false, new ApiCallBack<RespNoData>() {
            @Override
            public void onStart() {
                BaseDialog.showDialogLoading(mContext, "请稍候...");
            }

            @Override
            public void onFinish() {
                BaseDialog.dismissDialog();
            }

            @Override
            public void onSuccess(RespNoData respResult) {
                // Any non-null response counts as success without inspecting its contents; onFail
                // is empty, so this class shows no message for a failed call.
                if (respResult == null) {
                    BaseToast.showToast(mContext, "提交失败");
                    return;
                } else {
                    BaseToast.showToast(mContext, "提交成功！");
                }
            }

            @Override
            public void onFail(int code) {
            }

            @Override
            public void onHandJson(String json) {
            }

            @Override
            public void onHandle(RespNoData respResult, int code) {
            }

            @Override
            public void onUpProgress(long current, long total, float progress, long speed) {
            }
        });
    }

    //============================================ listener ========================================

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent;
            // Only these four ids are handled; any other view id falls through without action.
            switch (view.getId()) {
                case R.id.tv_customer:
                    intent = new Intent(mContext, BonusCustomerActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_trans:
                    showDialogWithdraw();
                    break;
                case R.id.tv_record:
                    intent = new Intent(mContext, BonusRecordActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_trans_record:
                    intent = new Intent(mContext, BonusTransActivity.class);
                    // Only this screen gets an extra, an int "type" set to 1; the other two
                    // screens are started with none.
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    break;
            }
        }
    };
}
