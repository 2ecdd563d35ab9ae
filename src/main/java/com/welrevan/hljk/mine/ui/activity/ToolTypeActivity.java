/*
 * Shows one level of tool categories: the parent id from the launching intent is sent to
 * MineApiImpl.getToolTypeList, and the returned type list fills a pull-to-refresh ListView through
 * ToolTypeAdapter. Loading starts in initViews, which triggers a pull-down refresh whose listener
 * calls _reuestToolTypeList. When that request ends, onFinish closes the refresh indicator and
 * sets the empty-state text. Tapping a type goes through onToolListener to a second request for
 * that type's children, whose result picks the next screen: ToolTypeNextActivity when children
 * exist, otherwise ToolListActivity. The callbacks share the adapter, dataList and footerView
 * fields, and return early once the activity is finishing or destroyed.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseActivity;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshBase;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshListView;
import cn.melvalix.library.baseui.util.DensityUtil;
import cn.melvalix.library.network.api.ApiCallBack;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.adapter.ToolTypeAdapter;
import com.welrevan.hljk.mine.api.MineApiImpl;
import com.welrevan.hljk.mine.entity.RespToolTypeList;
import com.welrevan.hljk.mine.entity.VoTool;
import com.welrevan.hljk.mine.entity.VoToolType;
import com.welrevan.hljk.mine.entity.VoToolTypeList;
import com.welrevan.hljk.mine.listener.OnToolListener;

import java.util.ArrayList;
import java.util.List;

public class ToolTypeActivity extends BaseActivity{

    private static final String TAG = "plugin-user:ToolTypeActivity";
    private PullToRefreshListView pl_data;
    View footerView;
    private ListView lv_data;
    private TextView tv_nodata;

    private ToolTypeAdapter adapter;
    private List<VoToolType> dataList = new ArrayList<>();
    private String title = "";
    private String pId = "";
    private int page = 1;

    @Override
    protected int setLayoutId() {
        // The layout must contain the pl_data pull-to-refresh list and the tv_nodata text, since
        // initPullRefreshView looks both up by id.
        return R.layout.activity_pull_refresh_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void handIntent(Intent intent) {
        // getStringExtra returns null for an absent extra, so a launch without "pId" passes null
        // as the parent id of every list request.
        title = intent.getStringExtra("title");
        pId = intent.getStringExtra("pId");
    }

    @Override
    protected void initViews() {
        setTopBarTitle(title);

        initPullRefreshView();

        // initPullRefreshView must run before this, because the refresh it triggers reaches
        // _reuestToolTypeList, which uses pl_data, lv_data and tv_nodata.
        pl_data.doPullRefreshing(true, 200);
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    private void initPullRefreshView(){
        pl_data = findViewById(R.id.pl_data);
        tv_nodata = findViewById(R.id.tv_nodata);
        pl_data.setPullRefreshEnabled(true);
        // Only pull-down refresh is on; scroll loading and pull-up loading stay off, and onSuccess
        // sets the same three flags again after each non-empty load.
        pl_data.setScrollLoadEnabled(false);
        pl_data.setPullLoadEnabled(false);
        pl_data.setOnRefreshListener(mRefreshListener);

        lv_data = pl_data.getRefreshableView();
        lv_data.setCacheColorHint(0);
        // setDivider(null) resets the divider height to zero, so the 10dp height must be set after
        // it; with no drawable this leaves a blank gap between rows.
        lv_data.setDivider(null);
        lv_data.setDividerHeight(DensityUtil.dip2px(mContext,10f));
        // A transparent selector and a cache color hint of 0 keep taps and scrolling from painting
        // a highlight or solid background behind the rows.
        lv_data.setSelector(new ColorDrawable(0));
        lv_data.setVerticalScrollBarEnabled (false);
    }

    /**
     * 添加内部滑动监听
     */
    private PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            _reuestToolTypeList(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            _reuestToolTypeList(false);
        }
    };

    /**
     * Called with true for a pull-down and false for a pull-up; in both cases the full type list
     * under pId is requested again.
     */
    private void _reuestToolTypeList(boolean isRefresh){
        if (isRefresh) {
            page = 1;
        } else {
            page += 1;
        }
        // A refresh drops the footer first, so it only comes back when onSuccess receives a
        // non-empty list.
        if(isRefresh){
            removeFooterView();
        }
        MineApiImpl.getToolTypeList(mContext, false, pId, new ApiCallBack<RespToolTypeList>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // The response can arrive after the user has left the screen, so the views are
                // left alone once the activity is finishing or destroyed.
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                // Both indicators are completed because either gesture may have started this
                // request.
                pl_data.onPullDownRefreshComplete();
                pl_data.onPullUpRefreshComplete();
                // The empty text shows while no non-empty list has ever arrived, because adapter
                // is still null, or when the adapter has zero rows; a first response with an empty
                // typeList therefore leaves the text visible.
                if (adapter == null) {
                    tv_nodata.setVisibility(View.VISIBLE);
                }else{
                    int viewState = adapter.getCount() == 0 ? View.VISIBLE : View.GONE;
                    tv_nodata.setVisibility(viewState);
                }
            }

            @Override
            public void onHandle(RespToolTypeList resp, int code) {

            }

            @Override
            public void onSuccess(RespToolTypeList resp) {
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                if(resp == null){
                    return;
                }
                VoToolTypeList voToolTypeList = resp.getData();
                if(voToolTypeList == null){
                    return;
                }
                // The field is replaced by the response list, so each load swaps the whole list
                // rather than appending to it.
                dataList = voToolTypeList.getTypeList();
                // A null or empty list skips the update, so rows from an earlier load stay on
                // screen.
                if(dataList != null && dataList.size() > 0){
                    // The adapter is built and attached once, with the tap listener; later loads
                    // only pass it the new list through setData.
                    if (adapter == null) {
                        adapter = new ToolTypeAdapter(mContext,dataList);
                        adapter.setListener(onToolListener);
                        lv_data.setAdapter(adapter);
                    } else {
                        adapter.setData(dataList);
                    }
                    pl_data.setPullRefreshEnabled(true);
                    pl_data.setScrollLoadEnabled(false);
                    pl_data.setPullLoadEnabled(false);
                    // Removing before adding keeps at most one footer on the list across repeated
                    // refreshes.
                    removeFooterView();
                    addFooterView();
                }
            }

            @Override
            public void onFail(int errorNo) {

            }

            @Override
            public void onUpProgress(long total, long current, float progress, long networkSpeed) {

            }

            @Override
            public void onHandJson(String json) {

            }
        });
    }

    private OnToolListener onToolListener = new OnToolListener() {
        @Override
        public void onToolTypeClick(int position, VoToolType voToolType) {
            _requestToolTypeNext(voToolType);
        }

        @Override
        public void onToolDownClick(int position, VoTool voTool) {

        }

        @Override
        public void onToolShareClick(int position, VoTool voTool) {

        }

        @Override
        public void onToolClick(int position, VoTool voTool) {

        }
    };


    private void _requestToolTypeNext(VoToolType voToolType){
        // Requests the tapped type's children, using its id as the parent id, only to choose the
        // next screen; this screen's list view is not updated.
        MineApiImpl.getToolTypeList(mContext, false, voToolType.getId(), new ApiCallBack<RespToolTypeList>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onHandle(RespToolTypeList resp, int code) {

            }

            @Override
            public void onSuccess(RespToolTypeList resp) {
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                if(resp == null){
                    return;
                }
                VoToolTypeList voToolTypeList = resp.getData();
                if(voToolTypeList == null){
                    return;
                }
                dataList = voToolTypeList.getTypeList();
                // A non-empty child list opens ToolTypeNextActivity with the type's name under
                // "title" and its id under "id", which is the key that screen reads. A null or
                // empty list opens ToolListActivity with the same extras. A null response or null
                // data opens nothing.
                if(dataList != null && dataList.size() > 0){
                    Intent intent = new Intent(mContext,ToolTypeNextActivity.class);
                    intent.putExtra("title",voToolType.getName());
                    intent.putExtra("id",voToolType.getId());
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(mContext,ToolListActivity.class);
                    intent.putExtra("title",voToolType.getName());
                    intent.putExtra("id",voToolType.getId());
                    startActivity(intent);
                }
            }

            @Override
            public void onFail(int errorNo) {

            }

            @Override
            public void onUpProgress(long total, long current, float progress, long networkSpeed) {

            }

            @Override
            public void onHandJson(String json) {

            }
        });
    }

    private void addFooterView() {
        // The footer is inflated with no parent, so each call builds a new view; removeFooterView
        // must run first or footers would pile up.
        footerView = getLayoutInflater().inflate(R.layout.view_list_foot, null);
        lv_data.addFooterView(footerView);
    }

    private void removeFooterView() {
        // Clearing the field after removal makes a second call do nothing, which matters because
        // both the refresh path and onSuccess call this.
        if (footerView != null) {
            lv_data.removeFooterView(footerView);
            footerView = null;
        }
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
