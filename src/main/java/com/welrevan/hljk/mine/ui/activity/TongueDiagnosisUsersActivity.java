/*
 * Shows the user's profile list in a pull-to-refresh RecyclerView and lets the user open the edit
 * screen to add one. Every onResume calls onRefresh, which sets pagePos to 1 and asks
 * PresenterMine for that page; onLoadMore advances pagePos for the next page, though pull-up
 * loading is switched off in setInitView. showData with code 0 replaces the adapter's rows for
 * page 1 or appends them for later pages, shows an empty view when nothing came back, and closes
 * both refresh indicators. Code 1 hands the tongueUserInfo field back to the caller with result
 * code 11 and closes the screen.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.stub.EmptyView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.mine.adapter.TongueDiagnosisUsersAdapter;
import com.welrevan.hljk.mine.entity.TongueUserInfo;
import com.welrevan.hljk.mine.listener.OnTongueUsersListener;
import com.welrevan.hljk.mine.presenter.PresenterMine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * @description: 个人档案
 **/

public class TongueDiagnosisUsersActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    //公共下拉刷新界面布局
    @BindView(R.id.srl_public)
    SmartRefreshLayout srl_public;

    //列表
    @BindView(R.id.lv_loglist)
    RecyclerView lv_loglist;
    //个人档案列表
    private List<TongueUserInfo> userlist;
    //数据
    private PresenterMine presenterMine;
    //标签
    private String tag = "===个人档案列表";
    //用户列表Adapter
    private TongueDiagnosisUsersAdapter tongueDUAdapter;
    //底部添加档案布局
    @BindView(R.id.add_user_btn)
    TextView add_user_btn;
    //选中用户
    private TongueUserInfo tongueUserInfo;
    /**
     * handIntent overwrites this with the "isAdd" extra, which becomes false when the extra is
     * absent, so the true default does not survive a launch.
     */
    private Boolean isAdd = true;
    //分页
    private int pagePos = 0;
    //分页条数
    private int pageNum = 10;

    /**
     * Puts the user into the intent as a Serializable extra under "tongueUserInfo", the key
     * handIntent reads back.
     */
    public static void actionStart(Context context, TongueUserInfo tongueUserInfo) {
        Intent intent = new Intent(context, TongueDiagnosisUsersActivity.class);
        intent.putExtra("tongueUserInfo", tongueUserInfo);
        context.startActivity(intent);
    }

    /**
     * Launches with no extras, so handIntent leaves tongueUserInfo null and isAdd false.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TongueDiagnosisUsersActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public int getLayoutId() {
        return R.layout.tongue_users_activity;
    }

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        // The cast requires the extra to be a TongueUserInfo; it is null when the screen was
        // opened through the no-argument actionStart.
        tongueUserInfo = (TongueUserInfo) intent.getSerializableExtra("tongueUserInfo");
        isAdd = intent.getBooleanExtra("isAdd", false);
    }

    @Override
    public void setOthers() {
    }

    @Override
    public void setInitView() {
        setTopBarTitle("我的档案");
        // Since onResume refreshes page 1, returning from the edit screen reloads the list with
        // any newly added profile.
        setTopBarMore("添加档案>", view -> {
            TongueDiagnosisEditActivity.actionStart(mContext);
        });
        //页面交互对象
        presenterMine = new PresenterMine(this);
        //展示数据
        tongueDUAdapter = new TongueDiagnosisUsersAdapter(null, mContext);
        lv_loglist.setLayoutManager(new LinearLayoutManager(this));
        lv_loglist.setAdapter(tongueDUAdapter);
        srl_public.setEnableScrollContentWhenLoaded(true); //是否在加载完成时滚动列表显示新的内容
        srl_public.setEnableLoadMoreWhenContentNotFull(false); //是否在列表不满一页时候开启上拉加载功能
        srl_public.setDisableContentWhenRefresh(true); //是否在下拉刷新的时候禁止列表的操作
        srl_public.setDisableContentWhenLoading(false); //是否在上拉加载的时候禁止列表的操作
        //刷新事件
        srl_public.setOnRefreshLoadMoreListener(this);
        //是否启用向上拉加载
        srl_public.setEnableLoadMore(false);
    }

    @Override
    protected void onResume() {
        // Each return to the foreground, including coming back from the edit screen, reloads the
        // list from page 1.
        super.onResume();
        //开启刷新
        onRefresh(srl_public);
    }


    @Override
    public void onClick(View view) {
        // Only the back arrow and the bottom add button are handled; views with other ids do
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.add_user_btn:
                TongueDiagnosisEditActivity.actionStart(TongueDiagnosisUsersActivity.this);
                BaseToast.showToast(mContext, "点击");
                break;
            default:
                break;
        }
    }

    /**
     * 个人档案列表回调
     */
    private OnTongueUsersListener onTongueUsersListener = new OnTongueUsersListener() {
        /**
         * 个人档案选择事件
         */
        @Override
        public void onTlqhClick(int position, TongueUserInfo vo) {
            // Passes the chosen entry to setSaveUser on a fresh TongueUserInfo, then closes the
            // screen.
            TongueUserInfo tongueUserInfo = new TongueUserInfo();
            tongueUserInfo.setSaveUser(vo);
            finish();
        }

        /**
         * 个人档案编辑事件
         */
        @Override
        public void onTlEditClick(int position, TongueUserInfo vo) {
        }
    };

    @Override
    public void onBackPressed() {
        Log.e("====ccccc", "返回参数");
        // Back navigation reports result code 11 with no data intent, unlike the code 1 path in
        // showData, which attaches the user.
        setResult(11);
        super.onBackPressed();
    }

    @Override
    public void showData(int code, Object Data) {
        // Skips the update when the activity is finishing or destroyed, so a late response does
        // not touch views that are going away.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (code) {
            case 0:
                //个人档案列表
                List<TongueUserInfo> tongueUserList = (List<TongueUserInfo>) Data;
                if (tongueUserList != null) {
                    // Page 1 replaces whatever rows are shown; any other page is appended below
                    // them.
                    if (pagePos == 1) {
                        if (tongueUserList.size() == 0) {
                            //数据为空
                            tongueDUAdapter.setList(tongueUserList);
                            tongueDUAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_msg, "暂无数据"));
                        } else {
                            tongueDUAdapter.setList(tongueUserList);
                            //监听点击
                            tongueDUAdapter.setListener(onTongueUsersListener);
                        }
                    } else {
                        tongueDUAdapter.addData(tongueUserList);
                    }
                } else {
                    // A null result clears the rows only on page 1, but the empty view is set for
                    // any page.
                    if (pagePos == 1) {
                        tongueDUAdapter.setList(null);
                    }
                    tongueDUAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_msg, "暂无数据"));
                }
                // Example: a page of 10 rows resets the no-more-data state, while 7 rows or a null
                // list mark loading as finished.
                if (tongueUserList == null || tongueUserList.size() < pageNum) {
                    srl_public.finishLoadMoreWithNoMoreData();
                } else {
                    srl_public.resetNoMoreData();
                }
                // Both indicators are closed whichever request produced this result.
                if (srl_public != null) {
                    srl_public.finishRefresh();
                    srl_public.finishLoadMore();
                }
                break;
            case 1:
                //返回选中用户
                Intent t_intent = new Intent();
                // Returns the user received from the launching intent, which is null when none was
                // passed, under the same key actionStart uses.
                t_intent.putExtra("tongueUserInfo", tongueUserInfo);
                setResult(11, t_intent);
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request, so after a refresh to page 1 the next load asks for page
        // 2.
        pagePos++;
        presenterMine.getTongueUserList(0, true, pagePos);
        Log.e(tag, "加载");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts at page 1, which makes showData replace rather than append.
        pagePos = 1;
        presenterMine.getTongueUserList(0, true, pagePos);
        Log.e(tag, "刷新");
    }
}
