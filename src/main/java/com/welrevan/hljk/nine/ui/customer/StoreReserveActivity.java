/*
 * Books a time slot at one store. It loads the bookable days, then the slots of the chosen day,
 * splits those slots into morning and afternoon, and submits the chosen slot with a name and
 * phone. The presenter calls pass 0 for days, 1 for slots and 2 for the booking, the same numbers
 * showData switches on to handle each reply. Choosing a day reloads the slots, and switching
 * between morning and afternoon clears the chosen slot, so timeId only refers to a slot from the
 * list on screen.
 */
package com.welrevan.hljk.nine.ui.customer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.stub.EmptyView;
import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.entity.User99Info;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.nine.adapter.ShopReserveDayAdapter;
import com.welrevan.hljk.nine.adapter.ShopReserveTimeAdapter;
import com.welrevan.hljk.nine.entity.StoreDayInfo;
import com.welrevan.hljk.nine.entity.StoreTimeInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.nine.ui.OrderMoxaActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品预约接口实现界面
 */
public class StoreReserveActivity extends BaseActivity {
    @BindView(R.id.et_reserve_name)
    EditText etReserveName;
    @BindView(R.id.et_reserve_phone)
    EditText etReservePhone;
    @BindView(R.id.rlv_reserve_day)
    RecyclerView rlvReserveDay;
    @BindView(R.id.tv_reserve_am)
    TextView tvReserveAm;
    @BindView(R.id.tv_reserve_pm)
    TextView tvReservePm;
    @BindView(R.id.rlv_reserve_time)
    RecyclerView rlvReserveTime;
    @BindView(R.id.tv_reserve_select_time)
    TextView tvReserveSelectTime;
    @BindView(R.id.tv_reserve_confirm)
    TextView tvReserveConfirm;

    private ShopReserveDayAdapter shopReserveDayAdapter;
    private ShopReserveTimeAdapter shopReserveTimeAdapter;
    private PresenterNine presenterNine;
    /**
     * Taken from the "shopId" intent extra, and stays 0 when the extra is absent.
     */
    private int shopId = 0;
    /**
     * Week label of the checked day, used as the start of the chosen-time text.
     */
    private String weekSelect = "";
    /**
     * -1 means no slot is chosen. Confirm refuses to submit while it is -1, and setReserveTime
     * resets it.
     */
    private int timeId = -1;
    private User99Info voUser;

    @Override
    public int getLayoutId() {
        return R.layout.store_activity_reserve;
    }

    @Override
    public void handIntent(Intent intent) {
        shopId = intent.getIntExtra("shopId", shopId);
    }

    @Override
    public void setInitView() {
        setTopBarTitle("预约时间");
        presenterNine = new PresenterNine(this);
        // The stored user, if there is one, prefills the name and phone fields.
        voUser = UserPrefs.getUserInfo();
        shopReserveDayAdapter = new ShopReserveDayAdapter(null);
        rlvReserveDay.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rlvReserveDay.setAdapter(shopReserveDayAdapter);
        shopReserveTimeAdapter = new ShopReserveTimeAdapter(null, false);
        // Time slots are laid out in three columns.
        rlvReserveTime.setLayoutManager(new GridLayoutManager(this, 3));
        rlvReserveTime.setAdapter(shopReserveTimeAdapter);

        if (voUser != null) {
            etReserveName.setText(voUser.getNickName());
            etReservePhone.setText(voUser.getBinding());
        }
        // Requests the day list; its reply selects the first day, which in turn requests that
        // day's slots.
        presenterNine.getStoreDayList(0);
    }

    @Override
    public void setOthers() {
        tvReserveAm.setOnClickListener(this);
        tvReservePm.setOnClickListener(this);
        tvReserveConfirm.setOnClickListener(this);
        shopReserveDayAdapter.setOnItemClickListener((adapter, view, position) -> {
            changeDayStatus(position);
        });
        shopReserveTimeAdapter.setOnItemClickListener((adapter, view, position) -> {
            StoreTimeInfo storeTimeInfo = shopReserveTimeAdapter.getItem(position);
            // Only a slot with status 1 and at least one place left can be chosen; any other slot
            // shows a toast. Unchecking every slot first keeps at most one checked.
            if (storeTimeInfo.getStatus() == 1 && storeTimeInfo.getLeave_num() > 0) {
                for (StoreTimeInfo time : shopReserveTimeAdapter.getData()) {
                    time.setChecked(false);
                }
                storeTimeInfo.setChecked(true);
                shopReserveTimeAdapter.notifyDataSetChanged();
                timeId = storeTimeInfo.getId();
                // The label joins the day's week label, a morning or afternoon word depending on
                // which half is selected, and the slot time.
                tvReserveSelectTime.setText(weekSelect + (tvReserveAm.isSelected() ? "上午" : "下午") + "预约" + storeTimeInfo.getTime());
            } else {
                toastMsg("当前时间不可用");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reserve_am:
                tvReserveAm.setSelected(true);
                tvReservePm.setSelected(false);
                setReserveTime();
                break;
            case R.id.tv_reserve_pm:
                tvReserveAm.setSelected(false);
                tvReservePm.setSelected(true);
                setReserveTime();
                break;
            case R.id.tv_reserve_confirm:
                // Checks run in order: slot, then name, then phone. An empty field shows its own
                // hint text as the message.
                if (timeId == -1) {
                    BaseToast.showToast(this, "请选择预约时间");
                    return;
                }
                String nameStr = etReserveName.getText().toString().trim();
                String phoneStr = etReservePhone.getText().toString().trim();
                if (TextUtils.isEmpty(nameStr)) {
                    BaseToast.showToast(mContext, etReserveName.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(phoneStr)) {
                    BaseToast.showToast(mContext, etReservePhone.getHint().toString());
                    return;
                }
                presenterNine.reserveMoxaInfo(2, shopId, timeId, nameStr, phoneStr);
                break;
        }
    }

    @Override
    public void showData(int requestType, Object object) {
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (requestType) {
            case 0://顶部日期列表
                List<StoreDayInfo> storeDayInfoList = (List<StoreDayInfo>) object;
                // An empty day list shows the empty view and requests no slots.
                if (storeDayInfoList.size() > 0) {
                    shopReserveDayAdapter.setNewInstance(storeDayInfoList);
                    changeDayStatus(0);
                } else {
                    shopReserveDayAdapter.setEmptyView(new EmptyView(this));
                }
                break;
            case 1://时间段
                List<StoreTimeInfo> storeTimeInfoList = (List<StoreTimeInfo>) object;
                // Both half-day lists are created on the first slot reply and emptied on later
                // ones, so they hold only the current day's slots.
                if (reserveTimeAmInfoList == null) {
                    reserveTimeAmInfoList = new ArrayList<>();
                } else {
                    reserveTimeAmInfoList.clear();
                }
                if (reserveTimePmInfoList == null) {
                    reserveTimePmInfoList = new ArrayList<>();
                } else {
                    reserveTimePmInfoList.clear();
                }

                for (StoreTimeInfo storeTimeInfo : storeTimeInfoList) {
                    // The hour is the text before the last colon. "09:30" gives 9 and goes to the
                    // morning list, while "14:00" gives 14 and goes to the afternoon list.
                    int time = Integer.parseInt(storeTimeInfo.getTime().substring(0, storeTimeInfo.getTime().lastIndexOf(":")));
                    if (time < 12) {
                        reserveTimeAmInfoList.add(storeTimeInfo);
                    } else {
                        reserveTimePmInfoList.add(storeTimeInfo);
                    }
                }
                // Each slot reply starts with the morning half shown.
                tvReserveAm.setSelected(true);
                tvReservePm.setSelected(false);
                setReserveTime();
                break;
            case 2:
                //返回至订单预约页面
                OrderMoxaActivity.actionStart(mContext, 0, false);
                finish();
                break;
        }
    }

    /**
     * Both stay null until the first slot reply arrives.
     */
    private List<StoreTimeInfo> reserveTimeAmInfoList;
    private List<StoreTimeInfo> reserveTimePmInfoList;

    private void setReserveTime() {
        // Any change of half-day drops the chosen slot and its label.
        timeId = -1;
        tvReserveSelectTime.setText("--");
        // Flags are cleared on the list currently shown before it is swapped out, so returning to
        // that half shows nothing checked.
        for (StoreTimeInfo time : shopReserveTimeAdapter.getData()) {
            time.setChecked(false);
        }
        shopReserveTimeAdapter.notifyDataSetChanged();
        if (tvReserveAm.isSelected()) {
            shopReserveTimeAdapter.setNewInstance(reserveTimeAmInfoList);
        } else {
            shopReserveTimeAdapter.setNewInstance(reserveTimePmInfoList);
        }
    }

    /**
     * Checks only the tapped day, records its week label and requests that day's slots. The
     * position must lie inside the day list.
     */
    private void changeDayStatus(int position) {
        for (StoreDayInfo dayInfo : shopReserveDayAdapter.getData()) {
            dayInfo.setChecked(false);
        }
        StoreDayInfo storeDayInfo = shopReserveDayAdapter.getItem(position);
        storeDayInfo.setChecked(true);
        shopReserveDayAdapter.notifyDataSetChanged();
        weekSelect = storeDayInfo.getWeek();
        presenterNine.getStoreTimeList(1, shopId, storeDayInfo.getDate(), 1);
    }
}
