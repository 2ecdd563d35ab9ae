/*
 * Shows a PermissFragment under a title from the intent and gives it the type, tab index and title
 * from the launching intent as arguments. On recreation, a PermissFragment already in the
 * container is reused instead of adding a second one.
 */
package com.welrevan.hljk.general.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.melvalix.library.baseui.basic.BaseActivity;

import com.welrevan.hljk.R;
import com.welrevan.hljk.general.ui.fragment.PermissFragment;

/**
 * 特权列表页面
 * ================================================
 */
public class PermissActivity extends BaseActivity {
    private static final String TAG = "plugin-index:PermissActivity";

    // -------------------------------------------------
    private String type = "";
    private int tabIndex = 0;
    private String title = "";

    private PermissFragment permissFragment;
    FragmentManager mFm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void handIntent(Intent intent) {
        // A missing string extra leaves type or title null, and that null is passed on to the
        // fragment and the top bar; tabIndex defaults to 0.
        type = intent.getStringExtra("type");
        tabIndex = intent.getIntExtra("tabIndex", 0);
        title = intent.getStringExtra("title");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_permiss;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void initViews() {
        setTopBarTitle(title);

        initFragment();
    }

    private void initFragment() {
        // The new fragment and its arguments are built first, then thrown away when a restored
        // fragment is found.
        permissFragment = new PermissFragment();

        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("tabIndex", tabIndex);
        bundle.putString("title", title);
        permissFragment.setArguments(bundle);

        mFm = getSupportFragmentManager();
        // A restored fragment keeps its own saved arguments, so values from a new intent are not
        // applied to it.
        if (mFm.findFragmentById(R.id.main_page_container) instanceof PermissFragment) {
            permissFragment = (PermissFragment) mFm.findFragmentById(R.id.main_page_container);
            return;
        }
        FragmentTransaction ft = mFm.beginTransaction();
        // This uses add, not replace. It runs only when no restored fragment is in the container.
        ft.add(R.id.main_page_container, permissFragment);
        ft.show(permissFragment).commit();
    }
}
