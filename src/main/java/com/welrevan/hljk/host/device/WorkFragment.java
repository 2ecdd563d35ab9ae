package com.welrevan.hljk.host.device;

import android.os.Bundle;
import android.view.View;

import cn.melvalix.library.baseui.basic.BaseFragment;

import com.welrevan.hljk.R;

/**
 * 我的工单：内嵌全部状态的工单列表（OrderFragment）。
 */

public class WorkFragment extends BaseFragment {

    @Override
    protected int getFragmentContentId() {
        return R.id.fl_work_content;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_work;
    }

    private String token = "";

    @Override
    protected void handIntent(Bundle bundle) {
        if (bundle != null) {
            this.token = bundle.getString("token");
        }
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The child fragment is restored by the fragment manager.
            return;
        }
        OrderFragment orderFragment = new OrderFragment();
        Bundle bundle = new Bundle();
        // Empty status and evaluate flags list every work order.
        bundle.putString("status", "");
        bundle.putString("is_evaluate", "");
        bundle.putString("token", token);
        orderFragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_work_content, orderFragment)
                .commit();
    }
}
