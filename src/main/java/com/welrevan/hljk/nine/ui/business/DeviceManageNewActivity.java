/*
 * Shows one tab per device group, each tab holding a DeviceManageFragment built from that group.
 * setInitView asks PresenterDevice for the group list. showData closes the screen with a toast
 * when the list is empty; otherwise it hands the list to setVpData, which rebuilds the titles and
 * fragments and binds them to the pager.
 */
package com.welrevan.hljk.nine.ui.business;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.nine.entity.DeviceManageTaskInfo;
import com.welrevan.hljk.nine.presenter.PresenterDevice;
import com.welrevan.hljk.nine.ui.fragment.DeviceManageFragment;

import java.util.ArrayList;
import java.util.List;

public class DeviceManageNewActivity extends BaseActivity {
    @BindView(R.id.stl_device_classify)
    SlidingTabLayout stlSchoolClassify;
    @BindView(R.id.vp_device)
    ViewPager vpSchool;
    private PresenterDevice presenterDevice;
    /**
     * These lists are kept as fields and cleared on each setVpData call, so a repeated call
     * replaces the tabs instead of adding to them.
     */
    private List<String> titleList;
    private ArrayList<Fragment> fragmentList;
    private List<DeviceManageTaskInfo> schoolClassifyInfoList;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, DeviceManageNewActivity.class);
        // NEW_TASK lets a push click start this screen from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void setInitView() {
        setTopBarTitle("设备管理");
        presenterDevice = new PresenterDevice(this);
        presenterDevice.getVipRechargeInfo(0);
    }

    @Override
    public void setOthers() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_manage_new;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showData(int flag, Object obj) {
        // Skips results that arrive after the activity is finishing or destroyed.
        if (mContext != null && !mContext.isDestroyed() && !mContext.isFinishing()) {
            List<DeviceManageTaskInfo> result = (List<DeviceManageTaskInfo>) obj;
            if(result.size()==0){
                toastMsg("暂无设备");
                // With no groups there is nothing to show, so the screen closes after the message.
                finish();
            }else{
                setVpData(result);
            }
        }
    }

    public void setVpData(List<DeviceManageTaskInfo> schoolClassifyInfoList) {
        if (schoolClassifyInfoList.size() == 0) {
            return;
        }
        if (titleList == null) {
            titleList = new ArrayList<>();
        }
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        if (this.schoolClassifyInfoList == null) {
            this.schoolClassifyInfoList = new ArrayList<>();
        }
        fragmentList.clear();
        titleList.clear();
        this.schoolClassifyInfoList.clear();
        if (schoolClassifyInfoList != null) {
            this.schoolClassifyInfoList.addAll(schoolClassifyInfoList);
        }
        // Titles and fragments are added in the same loop, so title i always labels fragment i.
        // For example, 3 groups give 3 titles and 3 fragments.
        for (DeviceManageTaskInfo schoolClassifyInfo : this.schoolClassifyInfoList) {
            titleList.add(schoolClassifyInfo.getName());
            fragmentList.add(DeviceManageFragment.getInstance(schoolClassifyInfo));
        }
        // setViewPager takes an array, so the titles are copied into one of matching length.
        String[] titleArr = new String[titleList.size()];
        titleList.toArray(titleArr);
        stlSchoolClassify.setViewPager(vpSchool, titleArr, this, fragmentList);
    }

}
