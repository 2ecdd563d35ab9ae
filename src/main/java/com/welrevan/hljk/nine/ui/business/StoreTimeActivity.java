/*
 * Lets a store set its bookable days and time slots. setInitView builds a horizontal day list and
 * a three-column slot grid and asks the presenter for days. The cases in showData match the type
 * numbers passed to the presenter calls: 0 for days, 1 for slots, 2 after saving a slot and 3
 * after toggling one. Choosing a day records its date in daySrt and loads that day's slots, and
 * the save and toggle replies each trigger a reload. One date picker serves both the start and end
 * fields, and isStart decides which one a pick fills.
 */
package com.welrevan.hljk.nine.ui.business;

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
import cn.melvalix.library.baseui.datepicker.CustomDatePicker;
import cn.melvalix.library.baseui.stub.EmptyView;
import cn.melvalix.library.baseui.util.DateUtil;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.nine.adapter.ShopReserveDayAdapter;
import com.welrevan.hljk.nine.adapter.ShopReserveTimeAdapter;
import com.welrevan.hljk.nine.entity.StoreDayInfo;
import com.welrevan.hljk.nine.entity.StoreTimeInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;

import java.util.ArrayList;
import java.util.List;

public class StoreTimeActivity extends BaseActivity {
    @BindView(R.id.et_shop_reserve_num)
    EditText etShopReserveNum;
    @BindView(R.id.tv_shop_time_confirm)
    TextView tvShopTimeConfirm;
    @BindView(R.id.rlv_shop_reserve_day)
    RecyclerView rlvShopReserveDay;
    @BindView(R.id.rlv_shop_reserve_time)
    RecyclerView rlvShopReserveTime;
    @BindView(R.id.tv_shop_business_hours_start)
    TextView tvShopBusinessHoursStart;
    @BindView(R.id.tv_shop_business_hours_end)
    TextView tvShopBusinessHoursEnd;

    private ShopReserveDayAdapter shopReserveDayAdapter;
    private ShopReserveTimeAdapter shopReserveTimeAdapter;
    private PresenterNine presenterNine;
    /**
     * Holds the last slot list received; it is reused across replies, being cleared and refilled
     * rather than replaced.
     */
    private List<StoreTimeInfo> reserveTimeInfoList;
    /**
     * Date of the selected day, set by changeDayStatus and reused to reload slots after a toggle.
     */
    private String daySrt;
    private CustomDatePicker customDatePicker;
    /**
     * Current time in yyyy-MM-dd HH:mm form, the picker's starting position when a field has no
     * earlier pick.
     */
    private String now;
    /**
     * Tells which field the next picker result goes to; the start and end click cases set it just
     * before the picker opens.
     */
    private boolean isStart = true;
    /**
     * Hold only the HH:mm part of the picked times; empty means not yet picked, which the confirm
     * checks rely on.
     */
    private String startTime = "";
    private String endTime = "";

    @Override
    public int getLayoutId() {
        return R.layout.store_activity_time;
    }

    @Override
    public void handIntent(Intent intent) {

    }

    @Override
    public void setInitView() {
        setTopBarTitle("预约时间");
        presenterNine = new PresenterNine(this);
        shopReserveDayAdapter = new ShopReserveDayAdapter(null);
        rlvShopReserveDay.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rlvShopReserveDay.setAdapter(shopReserveDayAdapter);

        shopReserveTimeAdapter = new ShopReserveTimeAdapter(null, true);
        rlvShopReserveTime.setLayoutManager(new GridLayoutManager(this, 3));
        rlvShopReserveTime.setAdapter(shopReserveTimeAdapter);

        // Request 0 asks for the day list, answered in showData case 0.
        presenterNine.getStoreDayList(0);
    }

    @Override
    public void setOthers() {
        tvShopBusinessHoursStart.setOnClickListener(this);
        tvShopBusinessHoursEnd.setOnClickListener(this);
        tvShopTimeConfirm.setOnClickListener(this);
        shopReserveDayAdapter.setOnItemClickListener((adapter, view, position) -> changeDayStatus(position));
        shopReserveTimeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Toggles the slot's status on the server through request 3: status 1 sends 2, and any
            // other status sends 1. The item is not changed locally; case 3 refetches the list.
            StoreTimeInfo storeTimeInfo = shopReserveTimeAdapter.getItem(position);
            //更改状态
            presenterNine.updateStoreTimeInfo(3,storeTimeInfo.getId(),
                    storeTimeInfo.getStatus() == 1 ? 2 : 1);
        });
        //获取当前时间
        now = DateUtil.getNowDateTimeFormat("yyyy-MM-dd HH:mm");
        //时间选择器
        customDatePicker = new CustomDatePicker(this, timestamp -> {
            // The picker returns a full timestamp. The part after the space is shown and kept,
            // e.g. "2021-05-03 09:30" gives "09:30", while the full string goes into the view's
            // tag so the picker can reopen at it.
            if (isStart) {
                startTime = timestamp.split(" ")[1];
                tvShopBusinessHoursStart.setText(startTime);
                tvShopBusinessHoursStart.setTag(timestamp);
            } else {
                endTime = timestamp.split(" ")[1];
                tvShopBusinessHoursEnd.setText(endTime);
                tvShopBusinessHoursEnd.setTag(timestamp);
            }
        }, "2021-01-01 00:00", "2099-12-31 11:59");
        customDatePicker.showSpecificTime(false, true, true, true);
        customDatePicker.setIsLoop(false);//不允许循环滚动
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The checks run in order: start, then end, then count. The first failure shows a
            // toast and returns before any request is sent.
            case R.id.tv_shop_time_confirm:
                //确定
                if (TextUtils.isEmpty(startTime)) {
                    BaseToast.showToast(this, "请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(endTime)) {
                    BaseToast.showToast(this, "请选择结束时间");
                    return;
                }
                String reserveNum = etShopReserveNum.getText().toString();
                if (TextUtils.isEmpty(reserveNum)) {
                    BaseToast.showToast(this, "请填写可约人数");
                    return;
                }
                // Clears focus from the count field before sending request 2, whose reply reloads
                // the day list.
                etShopReserveNum.clearFocus();
                presenterNine.setStoreTimeInfo(2, startTime,
                        endTime, reserveNum);

                break;
            case R.id.tv_shop_business_hours_start:
                //营业时间开始
                isStart = true;
                // This local shadows the startTime field and holds the full timestamp from the
                // tag, not the HH:mm value; with no tag yet the picker opens at now.
                String startTime = (String) tvShopBusinessHoursStart.getTag();
                if (TextUtils.isEmpty(startTime)) {
                    customDatePicker.show(now);
                } else {
                    customDatePicker.show(startTime);
                }

                break;
            case R.id.tv_shop_business_hours_end:
                //营业时间结束
                isStart = false;
                // Same as the start case: the tag holds the full end timestamp, and the picker
                // falls back to now when the tag is empty.
                String endTime = (String) tvShopBusinessHoursEnd.getTag();
                if (TextUtils.isEmpty(endTime)) {
                    customDatePicker.show(now);
                } else {
                    customDatePicker.show(endTime);
                }
                break;
        }
    }

    @Override
    public void showData(int type, Object info) {
        // Drops replies that arrive after the activity is finishing or destroyed, when its views
        // may be gone.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (type) {
            case 0:
                List<StoreDayInfo> list = (List<StoreDayInfo>) info;
                // A non-empty list selects the first day, which in turn fetches its slots. An
                // empty list shows the empty view and loads no slots, leaving daySrt as it was.
                if (list.size() > 0) {
                    shopReserveDayAdapter.setNewInstance(list);
                    changeDayStatus(0);
                } else {
                    shopReserveDayAdapter.setEmptyView(new EmptyView(this));
                }
                break;
            case 1:
                List<StoreTimeInfo> timeInfoList = (List<StoreTimeInfo>) info;
                // Created on the first slot reply; later replies empty and refill the same list.
                if (reserveTimeInfoList == null) {
                    reserveTimeInfoList = new ArrayList<>();
                } else {
                    reserveTimeInfoList.clear();
                }
                reserveTimeInfoList.addAll(timeInfoList);
                setReserveTime();

                break;
            case 2:
                presenterNine.getStoreDayList(0);

                break;
            case 3:
                // Refetches slots for the day still held in daySrt after a toggle.
                presenterNine.getStoreTimeList(1, 0, daySrt, 0);
                break;
        }
    }

    /**
     * Resets the checked flag on every slot the adapter currently shows and redraws it, then hands
     * the adapter the new list in reserveTimeInfoList.
     */
    private void setReserveTime() {
        for (StoreTimeInfo storeTimeInfo : shopReserveTimeAdapter.getData()) {
            storeTimeInfo.setChecked(false);
        }
        shopReserveTimeAdapter.notifyDataSetChanged();
        shopReserveTimeAdapter.setNewInstance(reserveTimeInfoList);
    }

    /**
     * Keeps exactly one day checked: it clears all, checks the one at position, remembers its date
     * and asks for that date's slots with request 1. It is called on a tap and with position 0
     * after the day list arrives, so the list must not be empty.
     */
    private void changeDayStatus(int position) {
        for (StoreDayInfo storeDayInfo : shopReserveDayAdapter.getData()) {
            storeDayInfo.setChecked(false);
        }
        StoreDayInfo dayInfo = shopReserveDayAdapter.getItem(position);
        dayInfo.setChecked(true);
        daySrt = dayInfo.getDate();
        shopReserveDayAdapter.notifyDataSetChanged();
        presenterNine.getStoreTimeList(1, 0, daySrt, 0);
    }
}
