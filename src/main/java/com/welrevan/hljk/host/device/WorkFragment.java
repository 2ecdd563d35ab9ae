/*
 * Shows a search box above a child OrderFragment hosted in fl_work_content. On first creation it
 * builds that child, passing the token from this fragment's arguments. On the keyboard's search
 * action it finds the child in the container and calls its search method with the trimmed text.
 */
package com.welrevan.hljk.host.device;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.melvalix.library.baseui.basic.BaseFragment;

import com.welrevan.hljk.R;

/**
 * 我的工单：内嵌全部状态的工单列表（OrderFragment），搜索框按工单号筛选。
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

    /**
     * This stays empty when no argument bundle is given, and becomes null when the bundle has no
     * token key.
     */
    private String token = "";

    @Override
    protected void handIntent(Bundle bundle) {
        if (bundle != null) {
            this.token = bundle.getString("token");
        }
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        EditText et_work_search = rootView.findViewById(R.id.et_work_search);
        // The listener is registered before the restore check, so restored instances also handle
        // search.
        et_work_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ((OrderFragment) getChildFragmentManager().findFragmentById(R.id.fl_work_content)).search(v.getText().toString().trim());
                return true;
            }
            // Other actions return false, so the editor keeps its default handling.
            return false;
        });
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
