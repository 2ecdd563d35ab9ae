/*
 * Hosts three tabs (repair, work orders and messages) as fragments in one container, and switches
 * between them with a radio group. handIntent stores the token from the launching intent.
 * initViews then looks up the radio buttons and attaches the change listener, after which
 * initFragment adds all three fragments at once and checks the first button. That check fires the
 * listener, which hides the other two fragments, shows the chosen one and sets the top bar title.
 * Later taps go through the same listener.
 */
package com.welrevan.hljk.host;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.melvalix.library.baseui.basic.BaseActivity;

import com.welrevan.hljk.R;
import com.welrevan.hljk.host.device.ImFragment;
import com.welrevan.hljk.host.device.IndexFragment;
import com.welrevan.hljk.host.device.WorkFragment;

public class DeviceActivity extends BaseActivity{
    private static final String TAG = "host:"+DeviceActivity.class.getSimpleName();

    /**
     * Set in initFragment and used by every later tab switch, so switchFragment must not run
     * before initFragment.
     */
    FragmentManager mFm;

    private RadioGroup rg_nav;
    private RadioButton rb_nav_index,rb_nav_work,rb_nav_msg;

    private IndexFragment mIndexFragment;
    private WorkFragment mWorkFragment;
    private ImFragment mImFragment;

    /**
     * Stays "" when no token was read, and becomes null when the intent has no "token" extra,
     * since getStringExtra returns null then.
     */
    private String token = "";
    @Override
    protected int setLayoutId() {
        return R.layout.activity_device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void initViews() {
        initView();
        // Order matters here: initFragment calls rg_nav.check, so initView must have found the
        // group and attached the listener first.
        initFragment();
    }

    @Override
    protected void handIntent(Intent intent) {
        token = intent.getStringExtra("token");

    }

    private void initFragment() {
        mFm = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        // The bundle captures the token as it stands now. The index and work fragments share this
        // same Bundle, while the message fragment gets no arguments.
        bundle.putString("token", token);
        mIndexFragment = new IndexFragment();
        mIndexFragment.setArguments(bundle);
        mWorkFragment = new WorkFragment();
        mWorkFragment.setArguments(bundle);
        mImFragment = new ImFragment();
        // All three fragments are added visible to the same container in one transaction; the
        // check below is what hides two of them.
        mFm.beginTransaction()
                .add(R.id.fl_device_content, mIndexFragment)
                .add(R.id.fl_device_content, mWorkFragment)
                .add(R.id.fl_device_content, mImFragment)
                .commit();
        // Checking the first button fires the change listener, which shows the index fragment and
        // sets the bar title.
        rg_nav.check(R.id.rb_nav_index);
    }

    /**
     * 切换Fragment
     */
    private void switchFragment(Fragment fragment) {

        // A fragment other than the three fields matches no branch, so the transaction is never
        // committed and nothing changes.
        FragmentTransaction mTx = mFm.beginTransaction();

        if (fragment == mIndexFragment) {
            setTopBarTitle("设备维修");
            mTx.hide(mWorkFragment)
                    .hide(mImFragment)
                    .show(mIndexFragment)
                    .commit();

        } else if (fragment == mWorkFragment) {
            setTopBarTitle("我的工单");
            mTx.hide(mIndexFragment)
                    .hide(mImFragment)
                    .show(mWorkFragment)
                    .commit();

        } else if (fragment == mImFragment) {
            setTopBarTitle("消息");
            mTx.hide(mIndexFragment)
                    .hide(mWorkFragment)
                    .show(mImFragment)
                    .commit();

        }

    }

    /**
     * 按钮选中监听事件
     */
    private RadioGroup.OnCheckedChangeListener myCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            rg_nav.check(checkedId);
            // An id outside the three cases leaves the current tab as it is.
            switch (checkedId) {
                case R.id.rb_nav_index:
                    //切换Fragment
                    switchFragment(mIndexFragment);
                    break;
                case R.id.rb_nav_work:
                    switchFragment(mWorkFragment);
                    break;
                case R.id.rb_nav_msg:
                    switchFragment(mImFragment);
                    break;

            }
        }
    };
    /**
     * 初始化 View
     */
    private void initView() {

        rg_nav = findViewById(R.id.rg_nav);
        rb_nav_index = findViewById(R.id.rb_nav_index);
        rb_nav_work = findViewById(R.id.rb_nav_work);
        rb_nav_msg = findViewById(R.id.rb_nav_msg);
        rg_nav.setOnCheckedChangeListener(myCheckedChangeListener);



    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }
}
