/*
 * Lists one user's tongue-diagnosis logs with pull-to-refresh and load-more paging. The user in
 * the starting intent fills the header. Refresh resets pagePos to 1 and load-more advances it, and
 * each asks the presenter for that page. The reply in showData either replaces or extends the
 * adapter's list, and a reply shorter than pageNum turns load-more off. Tapping a log opens the
 * detail screen with that log's id.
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

import cn.melvalix.library.baseui.stub.EmptyView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.mine.adapter.TongueDiagnosisLogCopy1Adapter;
import com.welrevan.hljk.mine.entity.TongueLog;
import com.welrevan.hljk.mine.entity.TongueUserInfo;
import com.welrevan.hljk.mine.listener.OnTongueLogListener;
import com.welrevan.hljk.mine.presenter.PresenterMine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 舌诊记录
 */
public class TongueDiagnosisLogcopyActivity extends BaseActivity implements OnRefreshLoadMoreListener{
    /**
     * Set by handIntent from the Serializable extra that actionStart writes. Only the header uses
     * it.
     */
    private TongueUserInfo tongueUserInfo;

    private List<TongueLog> loglist;

    private TongueDiagnosisLogCopy1Adapter tongueDiagnosisLogAdapter;

    private PresenterMine presenterMine;

    /**
     * Starts at 0. onRefresh sets it to 1 and onLoadMore adds 1. Page 1 marks a reply that
     * replaces the list, and any other page adds to it. A load-more before any refresh asks for
     * page 1.
     */
    private int pagePos = 0;

    @BindView(R.id.iv_user_avatar)
    CircleImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_user_info)
    TextView tv_user_info;//用户基本信息
    @BindView(R.id.tv_user_empty)
    TextView tv_user_empty;
    @BindView(R.id.lv_loglist)
    RecyclerView lv_loglist;

    @BindView(R.id.srl_public)
    SmartRefreshLayout srl_public;

    public static void actionStart(Context context, TongueUserInfo tongueUserInfo) {
        Intent intent = new Intent(context, TongueDiagnosisLogcopyActivity.class);
        intent.putExtra("tongueUserInfo", tongueUserInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        tongueUserInfo = (TongueUserInfo) intent.getSerializableExtra("tongueUserInfo");
    }

    @Override
    public void setOthers() {
    }

    @Override
    public void setInitView() {
        setTopBarTitle("舌诊记录");
        presenterMine = new PresenterMine(this);

        showUserInfo();

        // The adapter starts with no data, and rows come only from showData.
        tongueDiagnosisLogAdapter = new TongueDiagnosisLogCopy1Adapter(null);
        tongueDiagnosisLogAdapter.setListener(onTongueLogListener);

        lv_loglist.setLayoutManager(new LinearLayoutManager(mContext));
        lv_loglist.setAdapter(tongueDiagnosisLogAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
        }
    }

    /**
     * 展示页面数据
     */
    @Override
    public void showData(int type, Object obj) {
        // Drops replies that arrive while the activity is finishing or already destroyed.
        if (mContext != null && !mContext.isDestroyed() && !mContext.isFinishing()) {
            switch (type) {
                //舌诊记录列表
                case 0: {
                    loglist = (List<TongueLog>) obj;
                    if (loglist != null) {
                        // On the first page, an empty reply clears the adapter's data and shows the
                        // empty view. A non-empty reply replaces the data.
                        if (pagePos == 1) {
                            if (loglist.size() == 0) {
                                tongueDiagnosisLogAdapter.setNewInstance(loglist);
                                tongueDiagnosisLogAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_msg, "暂无数据"));
                            } else {
                                tongueDiagnosisLogAdapter.setNewInstance(loglist);
                            }
                        } else {
                            tongueDiagnosisLogAdapter.addData(loglist);
                        }
                    } else {
                        tongueDiagnosisLogAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_msg, "暂无数据"));
                    }
                    // With a pageNum of 10, a null list or a 7-row reply turns load-more off. A
                    // full 10-row reply turns it back on.
                    if (loglist == null || loglist.size() < pageNum) {
                        srl_public.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    } else {
                        srl_public.resetNoMoreData();
                    }
                    // Ends both the refresh and the load-more, whichever of the two started the
                    // request.
                    if (srl_public != null) {
                        srl_public.finishRefresh();
                        srl_public.finishLoadMore();
                    }
                    break;
                }
            }
        }
    }

    //用户基本信息
    private void showUserInfo() {
        // If tongueUserInfo is null, the first getter throws and the catch skips the visibility
        // switches below. A sex of 1 gives 男 and the man cover; any other value gives 女 and the
        // woman cover, so sex 0 and age 30 show 性别：女 年龄：30.
        try {
            tv_name.setText(tongueUserInfo.getName());
            String _sex = "女";
            if (tongueUserInfo.getSex() == 1) {
                _sex = "男";//0女1男
            }
            tv_user_info.setText("性别：" + _sex + " 年龄：" + tongueUserInfo.getAge());
            tv_name.setVisibility(View.VISIBLE);
            tv_user_info.setVisibility(View.VISIBLE);
            tv_user_empty.setVisibility(View.GONE);
            if (tongueUserInfo.getSex() == 1) {
                iv_avatar.setImageResource(R.drawable.cover_ic_health_man);
            } else {
                iv_avatar.setImageResource(R.drawable.cover_ic_health_woman);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tongue_log_activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        Log.e("===ccc", "刷新");
        pagePos = 1;
        presenterMine.getTongueLog(0, pagePos, 0);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        Log.e("===ccc", "加载");
        pagePos++;
        presenterMine.getTongueLog(0, pagePos, 0);
    }

    /**
     * The field is set when the activity object is created, so it is already non-null when
     * setInitView hands it to the adapter.
     */
    private OnTongueLogListener onTongueLogListener = new OnTongueLogListener() {
        @Override
        public void onTlItemClick(int position, TongueLog tl) {
            TongueDiagnosisLogInfoActivity.actionStart(mContext, tl.getOutId());
        }
    };
}
