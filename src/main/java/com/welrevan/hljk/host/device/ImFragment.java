/*
 * Inflates the device message layout and only puts the fixed text 暂无消息 into tv_nodata. It reads no
 * arguments and makes no network call.
 */
package com.welrevan.hljk.host.device;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseFragment;

import com.welrevan.hljk.R;

/**
 * 消息：设备维修的在线沟通页。本应用没有接入即时通讯服务，页面只显示暂无消息。
 */

public class ImFragment extends BaseFragment {

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_im;
    }

    @Override
    protected void handIntent(Bundle bundle) {
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        TextView tv_nodata = rootView.findViewById(R.id.tv_nodata);
        tv_nodata.setText("暂无消息");
    }
}
