/*
 * Shows the subcategories of one tool type: the type id arrives in the "id" extra, goes to
 * MineApiImpl.getToolTypeList, and the returned list fills a pull-to-refresh ListView through
 * ToolNextAdapter. initViews starts a pull-down refresh, the listener calls _reuestToolTypeList,
 * onSuccess builds or updates the adapter, and onFinish settles the indicator and the empty text.
 * Tapping a row checks that row's children the same way and opens another ToolTypeNextActivity or
 * a ToolListActivity, so each further level of categories gets its own screen. All callbacks stop
 * early when the activity is finishing or destroyed.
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
import com.welrevan.hljk.mine.adapter.ToolNextAdapter;
import com.welrevan.hljk.mine.api.MineApiImpl;
import com.welrevan.hljk.mine.entity.RespToolTypeList;
import com.welrevan.hljk.mine.entity.VoTool;
import com.welrevan.hljk.mine.entity.VoToolType;
import com.welrevan.hljk.mine.entity.VoToolTypeList;
import com.welrevan.hljk.mine.listener.OnToolListener;

import java.util.ArrayList;
import java.util.List;

public class ToolTypeNextActivity extends BaseActivity{

    private static final String TAG = "plugin-user:ToolTypeNextActivity";
    private PullToRefreshListView pl_data;
    View footerView;
    private ListView lv_data;
    private TextView tv_nodata;

    private ToolNextAdapter adapter;
    private List<VoToolType> dataList = new ArrayList<>();
    private String title = "";
    private String pId = "";
    private int page = 1;

    @Override
    protected int setLayoutId() {
        // The layout must contain pl_data and tv_nodata, since initPullRefreshView looks both up
        // by id.
        return R.layout.activity_pull_refresh_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void handIntent(Intent intent) {
        title = intent.getStringExtra("title");
        // The id is read under "id", the key _requestToolTypeNext writes; an absent extra gives
        // null, which then becomes the parent id of every list request.
        pId = intent.getStringExtra("id");
    }

    @Override
    protected void initViews() {
        setTopBarTitle(title);

        initPullRefreshView();

        // The views must be bound first, because the refresh triggered here reaches
        // _reuestToolTypeList, which touches pl_data, lv_data and tv_nodata.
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
        pl_data.setScrollLoadEnabled(false);
        // Pull-down is the only gesture enabled; onSuccess sets the same three flags again after
        // each non-empty load.
        pl_data.setPullLoadEnabled(false);
        pl_data.setOnRefreshListener(mRefreshListener);

        lv_data = pl_data.getRefreshableView();
        lv_data.setCacheColorHint(0);
        // Clearing the divider also resets its height to zero, so the 10dp height must follow it;
        // the result is an empty gap between rows.
        lv_data.setDivider(null);
        lv_data.setDividerHeight(DensityUtil.dip2px(mContext,10f));
        // The transparent selector and cache color hint of 0 stop tap highlights and solid
        // backgrounds from being drawn behind the rows.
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
     * true comes from a pull-down and false from a pull-up; both re-request the full child list
     * for pId.
     */
    private void _reuestToolTypeList(boolean isRefresh){
        if (isRefresh) {
            page = 1;
        } else {
            page += 1;
        }
        // On refresh the footer goes first and is only put back once a non-empty list arrives.
        if(isRefresh){
            removeFooterView();
        }
        MineApiImpl.getToolTypeList(mContext, false, pId, new ApiCallBack<RespToolTypeList>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // A response may land after the screen has closed, so the views are not touched
                // when the activity is finishing or destroyed.
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                // Both pull indicators are completed since either gesture could have started the
                // request.
                pl_data.onPullDownRefreshComplete();
                pl_data.onPullUpRefreshComplete();
                // The empty text stays visible until a non-empty list has created the adapter, and
                // afterwards it shows only while the adapter has zero rows.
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
                // The field is overwritten with the new response list, so reloads replace the list
                // instead of adding to it.
                dataList = voToolTypeList.getTypeList();
                // A null or empty result changes nothing here, so a previously shown list remains
                // on screen.
                if(dataList != null && dataList.size() > 0){
                    // ToolNextAdapter is created and attached only once, with the tap listener;
                    // each later load hands it the new list through setData.
                    if (adapter == null) {
                        adapter = new ToolNextAdapter(mContext,dataList);
                        adapter.setListener(onToolListener);
                        lv_data.setAdapter(adapter);
                    } else {
                        adapter.setData(dataList);
                    }
                    pl_data.setPullRefreshEnabled(true);
                    pl_data.setScrollLoadEnabled(false);
                    pl_data.setPullLoadEnabled(false);
                    // Remove-then-add ensures the list never carries more than one footer.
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
        // Uses the tapped type's id as the parent id to learn whether it has children; the answer
        // only selects the next screen and leaves this list unchanged.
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
                // Children present: another ToolTypeNextActivity opens for that type, taking
                // "title" and "id" from it. Empty or null list: ToolListActivity opens with the
                // same two extras. A null response or null data starts nothing.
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
        // The footer is inflated with no parent, so each call creates a fresh view that must be
        // removed by removeFooterView before the next add.
        footerView = getLayoutInflater().inflate(R.layout.view_list_foot, null);
        lv_data.addFooterView(footerView);
    }

    private void removeFooterView() {
        // The field is nulled after removal, so repeated calls from the refresh path and from
        // onSuccess are harmless.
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
