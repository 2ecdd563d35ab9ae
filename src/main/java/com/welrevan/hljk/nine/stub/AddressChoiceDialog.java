/*
 * Bottom sheet for picking a region level by level. A horizontal header list holds the levels
 * chosen so far and ends with a placeholder entry with id -1, while a vertical list shows the
 * options of the current level. Tapping an option fills the placeholder and reports it through
 * areaInfo. The caller then loads that option's children and passes them to setNewAreaInfoData,
 * which either adds a new placeholder and shows the children or, when there are none, reports the
 * whole path through complete and closes. showDialog must run first, because it builds the
 * adapters, lists and layout manager that the other methods use.
 */
package com.welrevan.hljk.nine.stub;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvalix.library.baseui.util.DensityUtil;

import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.adapter.AddressAdapter;
import com.welrevan.hljk.nine.adapter.AddressChoiceAdapter;
import com.welrevan.hljk.nine.entity.ProvinceCityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择弹窗
 */
public class AddressChoiceDialog extends Dialog {

    private Activity mContext;
    private View addressView; //弹窗视图
    private RecyclerView rlvChooseName;
    private RecyclerView rlvAddressName;
    private TextView tvCancel;
    private AddressAdapter addressAdapter;
    private AddressChoiceAdapter addressChoiceAdapter;
    /**
     * Backs addressChoiceAdapter directly, so it is changed in place with clear and addAll rather
     * than replaced.
     */
    private List<ProvinceCityInfo> addressChoiceList;  //选择的地址列表
    /**
     * Holds the top-level options, kept so that a tap on the first header entry can restore them.
     */
    private List<ProvinceCityInfo> addressList; //第一级地址列表
    private OnAreaClickListener onAreaClickListener;
    private LinearLayoutManager mManager;

    public AddressChoiceDialog(Activity mContext) {
        super(mContext, R.style.dialog_bottom);
        this.mContext = mContext;
    }

    /**
     * 设置地区选择监听
     */
    public void setOnAreaClickListener(OnAreaClickListener onAreaClickListener) {
        this.onAreaClickListener = onAreaClickListener;
    }

    /**
     * 地址列表
     *
     * @param provinceInfo 第一级地址列表
     */
    public void showDialog(List<ProvinceCityInfo> provinceInfo) {
        // Each call starts with new lists and adapters, so earlier picks are dropped when the
        // dialog is shown again.
        addressChoiceList = new ArrayList<>();
        addressList = new ArrayList<>();
        addressAdapter = new AddressAdapter(null);
        addressChoiceAdapter = new AddressChoiceAdapter(addressChoiceList);
        // Must follow the creation of addressChoiceAdapter, since setNotesItem notifies it; the
        // header therefore starts as the single placeholder.
        setNotesItem();
        this.addressList = provinceInfo;

        //布局
        if (addressView == null) {
            addressView = LayoutInflater.from(mContext).inflate(R.layout.address_dialog_choice, null);
        }
        //初始化控件
        tvCancel = addressView.findViewById(R.id.tv_dialog_address_cancel);
        rlvChooseName = addressView.findViewById(R.id.rlv_address_choose);
        rlvAddressName = addressView.findViewById(R.id.rlv_address_name);
        tvCancel.setOnClickListener(view -> {
            dismiss();
        });
        //选择地址头部RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvChooseName.setLayoutManager(manager);
        rlvChooseName.setAdapter(addressChoiceAdapter);
        addressChoiceAdapter.addChildClickViewIds(R.id.tv_item_address_choice);
        addressChoiceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (position == 0) {  //点击第一项则显示所有一级地址
                addressAdapter.setNewInstance(addressList);
                addressChoiceList.clear();
                setNotesItem();
            } else {
                // Keeps the entries before the tapped one and reports the last kept entry. For
                // example, with header [P, C, placeholder], a tap at 2 keeps [P, C] and reports C,
                // and a tap at 1 keeps [P] and reports P, whose children the caller then reloads.
                List<ProvinceCityInfo> choice = new ArrayList<>();
                for (int i = 0; i < position; i++) {
                    choice.add(addressChoiceList.get(i));
                }
                addressChoiceList.clear();
                addressChoiceList.addAll(choice);
                if (onAreaClickListener != null) {
                    onAreaClickListener.areaInfo(addressChoiceList.get(position - 1));
                }
            }
        });

        //地址列表RecyclerView
        mManager = new LinearLayoutManager(mContext);
        rlvAddressName.setLayoutManager(mManager);
        rlvAddressName.setAdapter(addressAdapter);
        addressAdapter.setNewInstance(addressList);

        addressAdapter.addChildClickViewIds(R.id.tv_item_address);
        addressAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ProvinceCityInfo data = addressAdapter.getData().get(position); //当前点击项数据
            for (ProvinceCityInfo datum : addressAdapter.getData()) {
                datum.setChecked(false);
            }
            data.setChecked(true);
            // Only the header entry still carrying id -1 takes the tapped option's name and id,
            // and every header entry is unchecked.
            for (ProvinceCityInfo addressChoiceDatum : addressChoiceList) {
                addressChoiceDatum.setChecked(false);
                if (addressChoiceDatum.getId() == -1) {  //地址还未获取完全,替换该数据
                    addressChoiceDatum.setName(data.getName());
                    addressChoiceDatum.setId(data.getId());
                }
            }
            addressChoiceAdapter.notifyDataSetChanged();

            if (onAreaClickListener != null) {
                onAreaClickListener.areaInfo(data);
            }
        });

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM; //确保布局出现在屏幕底部
        addressView.setLayoutParams(layoutParams);
        setContentView(addressView);
        setShowPosition();

        // Showing a dialog for a finishing Activity can fail with a window error, and a second
        // show is skipped while the dialog is visible.
        if (mContext != null && mContext.isFinishing() == false && !this.isShowing()) {
            show();
        }
    }

    /**
     * 头部默认“请选择”项
     */
    public void setNotesItem() {
        // Id -1 is the marker that the option click looks for when filling in a pick.
        ProvinceCityInfo choice = new ProvinceCityInfo();
        choice.setId(-1);
        choice.setChecked(true);
        choice.setName("请选择");
        addressChoiceList.add(choice);

        addressChoiceAdapter.notifyDataSetChanged();
    }

    /**
     * 获得新的地区数据
     *
     * @param areaInfo
     */
    public void setNewAreaInfoData(List<ProvinceCityInfo> areaInfo) {
        if (areaInfo != null && (areaInfo == null || areaInfo.size() != 0)) {
            setNotesItem();
            // Scrolls the option list back to its first row before the next level replaces it.
            TopSmoothScroller topSmoothScroller = new TopSmoothScroller(mContext);
            topSmoothScroller.setTargetPosition(0);
            mManager.startSmoothScroll(topSmoothScroller);
            addressAdapter.setNewInstance(areaInfo);
        } else {
            Log.e("我是地区选择", "后面没有选项了");
            if (addressChoiceList != null) {
                ProvinceCityInfo provinceInfo = new ProvinceCityInfo();
                ProvinceCityInfo cityInfo = new ProvinceCityInfo();
                ProvinceCityInfo countyInfo = new ProvinceCityInfo();
                ProvinceCityInfo townInfo = new ProvinceCityInfo();
                // Header position maps to level: 0 is province, 1 is city, 2 is county and 3 is
                // town. Later entries are ignored, and missing levels stay as new empty objects.
                // For example, picks P, C and D with no children under D give the header [P, C,
                // D], so town is empty. No placeholder is left at the end, because setNotesItem
                // runs only for non-empty data.
                for (int i = 0; i < addressChoiceList.size(); i++) {
                    switch (i) {
                        case 0:
                            provinceInfo = addressChoiceList.get(i);
                            break;
                        case 1:
                            cityInfo = addressChoiceList.get(i);
                            break;
                        case 2:
                            countyInfo = addressChoiceList.get(i);
                            break;
                        case 3:
                            townInfo = addressChoiceList.get(i);
                            break;
                    }
                }
                if (onAreaClickListener != null) {
                    onAreaClickListener.complete(provinceInfo, cityInfo, countyInfo, townInfo);
                }
            }
            dismiss();
        }

    }

    /**
     * 设置弹窗位置及大小
     */
    private void setShowPosition() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.Theme_Dialog_Animation);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Placing y at the display height pushes the window to the bottom edge.
        wl.y = mContext.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The integer division happens first: a 2340 px display gives 2340 / 7 = 334, times 3 =
        // 1002 px, about three sevenths of the screen.
        wl.height = DensityUtil.getDisplayHeight(mContext) / 7 * 3;
        onWindowAttributesChanged(wl);
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * 地区选择回调：选中单项时返回该项，选择结束时返回所有选项
     */
    public interface OnAreaClickListener {
        void complete(ProvinceCityInfo provinceInfo, ProvinceCityInfo cityInfo, ProvinceCityInfo countyInfo, ProvinceCityInfo townInfo);

        void areaInfo(ProvinceCityInfo areaInfo);
    }

}
