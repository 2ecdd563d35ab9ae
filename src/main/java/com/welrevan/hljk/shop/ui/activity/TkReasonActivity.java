/*
 * Shows a list of order reasons, lets the user pick exactly one, and hands the picked title back
 * to the calling screen. setInitView creates the presenter, asks it for the reason list with code
 * 0 and wires up the list adapter. The presenter answers through showData, which fills the
 * adapter. Tapping a row marks it as the only selected row and stores its title in reason. The
 * confirm button returns that title as the "string" extra with RESULT_OK. The back key, the close
 * icon and v_cancel all go through finishAc, which finishes the screen with a fade and never calls
 * setResult.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.shop.adapter.OrderReasonAdapter;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.OrderReason;

import java.util.List;

public class TkReasonActivity extends BaseActivity {

    @BindView(R.id.v_cancel)
    View vCancel;

    @BindView(R.id.iv_action_close)
    ImageView ivActionClose;

    @BindView(R.id.rv_order_cancle)
    RecyclerView recyclerView;

    @BindView(R.id.tv_order_cancle)
    TextView cancleText;

    private OrderReasonAdapter reasonAdapter;

    private String reason;

    private PresenterShop presenterShop;

    @Override
    public void setInitView() {

        presenterShop = new PresenterShop(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        presenterShop.orderReason(0);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        reasonAdapter = new OrderReasonAdapter();
        recyclerView.setAdapter(reasonAdapter);
        reasonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Tapping the row that is already selected returns at once, so the list is not
                // redrawn for nothing.
                if (reasonAdapter.getData().get(position).isSelect()) {
                    return;
                }
                // Clearing every flag before setting the tapped one keeps at most one row
                // selected. The previously selected position is not tracked, so the whole list is
                // refreshed.
                for (OrderReason reason : reasonAdapter.getData()) {
                    reason.setSelect(false);
                }
                reasonAdapter.getData().get(position).setSelect(true);
                reasonAdapter.notifyDataSetChanged();

                // This title is the value the confirm button sends back; it stays null until the
                // first pick.
                reason = reasonAdapter.getData().get(position).getTitle();

                // The confirm button takes its active background on the first pick and keeps it,
                // since selection can move but never be cleared.
                cancleText.setBackgroundResource(R.drawable.shape_round_f02_50);

            }
        });

        vCancel.setOnClickListener(this);
        ivActionClose.setOnClickListener(this);
        cancleText.setOnClickListener(this);
    }

    @Override
    public void setOthers() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_cancle;
    }

    @Override
    public void handIntent(Intent intent) {

    }

    /**
     * Only isAcFinish decides anything here: when true, the screen finishes with a fade in and
     * fade out; when false, nothing happens.
     */
    public void finishAc(boolean isCloseDeft, boolean isAcFinish) {
        if (isAcFinish) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back goes through finishAc so it fades like the close buttons, and returning true stops
        // the default back handling from running as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAc(false, true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_cancel:
            case R.id.iv_action_close:
                finishAc(false, true);
                break;
            case R.id.tv_order_cancle:
                // With no reason picked, the tap is ignored and the screen stays open.
                if (TextUtils.isEmpty(reason)) {
                    return;
                }
                Intent intent = new Intent();
                // The caller reads the chosen title under the key "string".
                intent.putExtra("string", reason);
                setResult(Activity.RESULT_OK, intent);
                finishAc(false, true);
                break;
        }
    }

    @Override
    public void showData(int pos, @Nullable Object object) {
        // Results that arrive after the screen is finishing or destroyed are dropped, so the views
        // are not touched.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        // pos 0 matches the code passed to orderReason(0). A null result leaves the list as it
        // was, and the cast expects the presenter to deliver a List of OrderReason.
        if (pos == 0) {
            if (object != null) {
                List<OrderReason> list = (List<OrderReason>) object;
                reasonAdapter.setNewInstance(list);
            }
        }
    }
}
