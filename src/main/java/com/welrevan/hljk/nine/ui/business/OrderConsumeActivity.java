/*
 * Consumes visits from a reservation order. On setup it launches a QR scan through
 * OrderCaptureActivity. onActivityResult parses the scanned JSON into QrInfo and, for type
 * "99reservation", stores its id and asks the presenter for the order details under flag 0.
 * showData fills the labels and records the consumable count total, which caps the count field
 * through a text watcher and the plus/minus buttons. Confirm validates the count and shows a
 * dialog that sends the update under flag 1. On success it may post OrderMoxaEvent, sets RESULT_OK
 * and finishes. A cancelled scan, or content that is not a JSON object, finishes the page.
 */
package com.welrevan.hljk.nine.ui.business;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.event.OrderMoxaEvent;
import com.welrevan.hljk.nine.entity.OrderConsumeInfo;
import com.welrevan.hljk.nine.entity.QrInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单核销页面
 */
public class OrderConsumeActivity extends BaseActivity {

    @BindView(R.id.tv_consume_user_name)
    TextView tvConsumeUserName;
    @BindView(R.id.tv_consume_shop_name)
    TextView tvConsumeShopName;
    @BindView(R.id.tv_consume_count)
    TextView tvCconsumeCount;
    @BindView(R.id.tv_consume_shop)
    TextView tvConsumeShop;
    @BindView(R.id.tv_consume_time)
    TextView tvConsumeTime;
    @BindView(R.id.tv_consume_confirm)
    TextView tvConsumeConfirm;
    @BindView(R.id.et_buy_vip_num)
    EditText etBuyVipNum;
    @BindView(R.id.iv_jian)
    ImageView ivJian;
    @BindView(R.id.iv_jia)
    ImageView ivJia;

    private PresenterNine presenterNine;

    /**
     * total is 0 until order details arrive; consumeId is the order id from the scanned code.
     */
    private int total, consumeId = 0;

    private Gson gson = new Gson();

    /**
     * Decides whether a successful consume also posts OrderMoxaEvent.
     */
    private boolean isOrder;

    public static void actionStart(Context context, boolean isOrder) {
        Intent intent = new Intent(context, OrderConsumeActivity.class);
        intent.putExtra("isOrder", isOrder);
        context.startActivity(intent);
    }


    @Override
    public void handIntent(Intent intent) {
        // Keeps the current value, false, when the extra is missing.
        isOrder = intent.getBooleanExtra("isOrder", isOrder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_activity_consume;
    }

    @Override
    public void setInitView() {
        setTopBarTitle("订单核销");

        presenterNine = new PresenterNine(this);

        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setCaptureActivity(OrderCaptureActivity.class);
        integrator.setPrompt("");
        integrator.setOrientationLocked(false);
        // The scan starts as soon as the page opens; its result arrives in onActivityResult.
        integrator.initiateScan();

        ivJian.setOnClickListener(this);
        ivJia.setOnClickListener(this);

        etBuyVipNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || s.equals(""))
                    return;

                // Text that cannot be parsed, such as an empty field after deleting, leaves value
                // at 0, so nothing is clamped.
                int value = 0;
                try {
                    value = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {

                }

                // For example, with total 3, typing 5 resets the text to "3"; the re-entered
                // watcher then sees 3, which is not above total, so it stops.
                if (value > total) {
                    etBuyVipNum.setText(total + "");
                }
            }
        });
    }

    /**
     * An empty field becomes "1". Plus raises the count by one only while it is below both 999 and
     * total, so with total 5, plus on 5 stays at 5. Minus never goes below 1.
     */
    private void updateNum(boolean isAdd) {
        String num = etBuyVipNum.getText().toString();

        if (TextUtils.isEmpty(num)) {
            etBuyVipNum.setText("1");
        } else {
            int i = Integer.parseInt(num);
            if (isAdd) {
                if (i < 999) {
                    if (i < total) {
                        etBuyVipNum.setText(++i + "");
                    } else {
                        etBuyVipNum.setText(total + "");
                    }
                } else {
                    etBuyVipNum.setText("999");
                }
            } else {
                if (i > 1) {
                    etBuyVipNum.setText(--i + "");
                } else {
                    etBuyVipNum.setText("1");
                }
            }
        }
        // Puts the cursor after the last digit once setText has replaced the text.
        etBuyVipNum.setSelection(etBuyVipNum.getText().length());
    }

    @Override
    public void setOthers() {
        // Confirm only validates and asks for confirmation; the request is sent from the dialog.
        tvConsumeConfirm.setOnClickListener((View v) -> {
            setCancelShow();
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_jian:
                updateNum(false);
                break;
            case R.id.iv_jia:
                updateNum(true);
                break;
        }
    }

    @Override
    public void showData(int flag, Object obj) {
        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }

        switch (flag) {
            // Flag 0 answers the getOrderConsumeInfo request made after the scan; a null result
            // closes the page.
            case 0:
                OrderConsumeInfo orderConsumeInfo = (OrderConsumeInfo) obj;
                if (orderConsumeInfo == null) {
                    finish();
                } else {
                    tvConsumeUserName.setText("会员姓名：" + orderConsumeInfo.getNickname());
                    tvConsumeShopName.setText("会员手机号：" + orderConsumeInfo.getUsername());
                    tvCconsumeCount.setText("可核销次数：" + orderConsumeInfo.getTotal() + "次");
                    tvConsumeShop.setText("核销门店：" + orderConsumeInfo.getStore_name());
                    tvConsumeTime.setText("核销时间：" + orderConsumeInfo.getTime());

                    // From here on, total bounds the count field and the check in setCancelShow.
                    total = orderConsumeInfo.getTotal();
                }
                break;
            // Flag 1 answers updateOrderConsumeInfo, meaning the consume was accepted.
            case 1:
                if (isOrder) {
                    EventBus.getDefault().post(new OrderMoxaEvent());
                }
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Checks run in order: empty, zero, then above total. Because total stays 0 until details
     * load, any count is rejected before then. With total 2, a count of 3 is refused.
     */
    public void setCancelShow() {
        String num = etBuyVipNum.getText().toString();

        if (TextUtils.isEmpty(num)) {
            BaseToast.showToast(mContext, "请输入核销次数");
            return;
        }

        int count = Integer.parseInt(num);
        if (count == 0) {
            BaseToast.showToast(mContext, "核销次数至少为1");
            return;
        }
        if (count > total) {
            BaseToast.showToast(mContext, "核销次数不得大于可核销次数");
            return;
        }

        Log.i("可核销数量：", gson.toJson(total));

        View inflate = getLayoutInflater().inflate(R.layout.view_dialog_alert, null);
        inflate.findViewById(R.id.iv_alert_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDialog.dismissDialog();
            }
        });
        ((TextView) inflate.findViewById(R.id.tv_alert_title)).setText("订单核销确认");
        ((TextView) inflate.findViewById(R.id.tv_alert_content)).setText("确认要完成此订单的核销吗");
        TextView tvAlertConfirm = inflate.findViewById(R.id.tv_alert_confirm);
        tvAlertConfirm.setText("确认核销");
        // Sends the validated count against the scanned order and closes the dialog; the outcome
        // comes back through showData under flag 1.
        tvAlertConfirm.setOnClickListener(v -> {
            presenterNine.updateOrderConsumeInfo(1, consumeId, count);
            BaseDialog.dismissDialog();
        });
        BaseDialog.showDialogCenter(this, inflate);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns null when the request code does not belong to the scanner, which finishes the
        // page below.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            String contents = result.getContents();
            if (contents != null) {
                // Only text wrapped in braces is treated as JSON; anything else is reported as bad
                // order data.
                if (contents.startsWith("{") && contents.endsWith("}")) {
                    QrInfo qrInfo;
                    try {
                        qrInfo = new Gson().fromJson(contents, QrInfo.class);
                    } catch (JsonSyntaxException e) {
                        toastMsg("订单信息错误");
                        finish();
                        return;
                    }
                    // Codes of other types are ignored, leaving the page open with empty labels.
                    if ("99reservation".equals(qrInfo.getType())) {
                        consumeId = qrInfo.getId();
                        presenterNine.getOrderConsumeInfo(0, consumeId);
                    }
                } else {
                    toastMsg("订单信息错误");
                    finish();
                }
            } else {
                // Null contents means the scan was cancelled.
                finish();
            }
        } else {
            finish();
        }
    }
}
