/*
 * Shows the reasons an order can be cancelled, lets the user pick exactly one and submits the
 * cancellation. setInitView requests the reason list as request 0 and wires the list and the three
 * clickable views. showData fills the list, and when the cancel request (request 1) returns data
 * it calls finishAc, which posts a GoodActionEvent for the order and closes the screen with a
 * fade. The @BindView fields are filled by OrderCancleActivity_ViewBinding.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.shop.adapter.OrderReasonAdapter;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.GoodActionEvent;
import com.welrevan.hljk.shop.entity.OrderReason;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderCancleActivity extends BaseActivity {


    @BindView(R.id.v_cancel)
    View vCancel;

    @BindView(R.id.iv_action_close)
    ImageView ivActionClose;

    @BindView(R.id.rv_order_cancle)
    RecyclerView recyclerView;

    @BindView(R.id.tv_order_cancle)
    TextView cancleText;

    private OrderReasonAdapter reasonAdapter;
    /**
     * Title of the selected reason. It stays null until a list item is chosen.
     */
    private String reason;
    private PresenterShop presenterShop;

    private String id;

    /**
     * Starts the screen for an order id with a fade transition. The id is the only extra that
     * handIntent reads.
     */
    public static void actionStart(Activity activity, String id) {
        Intent intent = new Intent(activity, OrderCancleActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_cancle;
    }

    @Override
    public void handIntent(Intent intent) {
        id = intent.getStringExtra("id");
    }

    @Override
    public void setInitView() {
        presenterShop = new PresenterShop(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Request 0; its result is applied to reasonAdapter in showData case 0.
        presenterShop.orderReason(0);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        reasonAdapter = new OrderReasonAdapter();
        recyclerView.setAdapter(reasonAdapter);
        reasonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping the selected reason does nothing. Otherwise all flags are cleared before
                // one is set, so exactly one reason stays selected and its title becomes the
                // reason sent on cancel.
                boolean isChoose = reasonAdapter.getData().get(position).isSelect();
                if (isChoose) {
                    return;
                }
                for (OrderReason reason : reasonAdapter.getData()) {
                    reason.setSelect(false);
                }
                reasonAdapter.getData().get(position).setSelect(true);
                reasonAdapter.notifyDataSetChanged();
                reason = reasonAdapter.getData().get(position).getTitle();
                // Changes the cancel button's background once a reason is chosen. Nothing in this
                // class changes it back.
                cancleText.setBackgroundResource(R.drawable.shape_round_f02_50);
            }
        });
        // All three views share the activity's onClick, which switches on the view id.
        vCancel.setOnClickListener(this);
        ivActionClose.setOnClickListener(this);
        cancleText.setOnClickListener(this);
    }

    @Override
    public void setOthers() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen without posting an update event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAc(false, true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * needUpdate posts GoodActionEvent with the order id and action 4, and needFinish closes the
     * screen with a fade. The flags are independent.
     */
    public void finishAc(boolean needUpdate, boolean needFinish) {
        if (needUpdate) {
            EventBus.getDefault().post(new GoodActionEvent(id, 4));
        }
        if (needFinish) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_action_close:
            case R.id.v_cancel:
                finishAc(false, true);
                break;
            case R.id.tv_order_cancle:
                // Taps before any reason is chosen are ignored.
                if (TextUtils.isEmpty(reason)) {
                    return;
                }

                // Request 1; only a non-null result in showData closes the screen and notifies
                // listeners.
                presenterShop.cancelOrder(1, id, reason);
                break;
        }
    }

    @Override
    public void showData(int id, Object data) {
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (id) {
            case 0:
                if (data != null) {
                    List<OrderReason> list = (List<OrderReason>) data;
                    // Replaces the whole list with the server's reasons. A null result leaves the
                    // list as it was.
                    reasonAdapter.setNewInstance(list);
                }
                break;
            case 1:
                if (data != null) {
                    finishAc(true, true);
                }
                break;
        }
    }
}
