/*
 * Opens the apply detail screen for one device. handIntent reads deviceId from the launching
 * intent, and setInitView asks PresenterNine for that record's detail.
 */
package com.welrevan.hljk.nine.ui.business;

import android.content.Intent;
import android.view.View;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.nine.presenter.PresenterNine;

public class DeviceApplyDetailActivity extends BaseActivity {
    /**
     * Stays -1 when the intent has no deviceId extra, and that value is still sent in the request.
     */
    private int deviceId = -1;
    PresenterNine  presenterNine;

    @Override
    public void handIntent(Intent intent) {
        deviceId = intent.getIntExtra("deviceId", deviceId);
    }

    @Override
    public void setInitView() {
        setTopBarTitle("申领详情");
        presenterNine = new PresenterNine(this);
        presenterNine.getApplyRecordDetailInfo(0,deviceId);
    }

    @Override
    public void setOthers() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_apply_detail;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showData(int flag, Object obj) {
    }
}
