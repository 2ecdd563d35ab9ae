/*
 * Shows a paged, filterable list of customer orders for the goods id passed in the intent.
 * initViews wires the search bar and date pickers, then triggers a pull refresh. Both the pull
 * listener and the search button end in _requestSearch, which asks MineApiImpl for one page using
 * the filter fields and merges the result into dataList and the adapter. The filter fields are
 * copied from the inputs only when search is pressed, so later pulls reuse the last searched
 * values. The page counter, footer view and the list's load flags are shared state that each
 * response updates.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseActivity;
import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.datepicker.CustomDatePicker;
import cn.melvalix.library.baseui.stub.InputEditText;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshBase;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshListView;
import cn.melvalix.library.network.api.ApiCallBack;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.adapter.AchievementOrderAdapter;
import com.welrevan.hljk.mine.api.MineApiImpl;
import com.welrevan.hljk.mine.entity.RespAchievementOrderList;
import com.welrevan.hljk.mine.entity.VoAchievementOrder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AchievementsOrderActivity extends BaseActivity {

    private final static String TAG = "plugin-user:AchievementsActivity";

    /**
     * 1-based number of the last requested page. It is reset to 1 on pull-down, raised before each
     * load-more, and put back when a load-more fails.
     */
    private int page = 1;

    /**
     * Non-null only while the end-of-list footer is attached, so removeFooterView can tell whether
     * there is anything to detach.
     */
    View footerView;
    /**
     * 搜索栏
     */
    private InputEditText edit_username;//用户名
    private InputEditText edit_order_no;//订单号
    private TextView tv_starttime;//开始时间
    private TextView tv_endtime;//结束时间
    /**
     * 上拉下拉刷新
     */
    private ListView lv_data;
    private PullToRefreshListView pl_data;
    private AchievementOrderAdapter adapter;
    private TextView tv_nodata;
    private List<VoAchievementOrder> dataList = new ArrayList<>();

    /**
     * 筛选参数定义
     */
    private String userName = "";
    private String orderNo = "";
    private String startTimeStr = "";
    private String endTimeStr = "";
    /**
     * Epoch milliseconds of the chosen start and end dates, parsed at midnight. They are
     * recomputed only when a search runs with both dates filled in, and reset puts them back to 0.
     */
    private long startTime = 0, endTime = 0;
    //商品id
    private String goodsId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void handIntent(Intent intent) {
        // getStringExtra returns null when the extra is missing, and that value is passed on to
        // the request unchanged.
        goodsId = intent.getStringExtra("goodsId");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_achievements_order;
    }

    @Override
    protected void initViews() {
        setTopBarTitle("客户订单");

        edit_username = (InputEditText) findViewById(R.id.edit_username);
        edit_order_no = (InputEditText) findViewById(R.id.edit_order_no);
        //搜索框
        tv_starttime = (TextView) findViewById(R.id.tv_starttime);
        tv_starttime.setOnClickListener(onClickListener);
        tv_endtime = (TextView) findViewById(R.id.tv_endtime);
        tv_endtime.setOnClickListener(onClickListener);
        findViewById(R.id.btn_search).setOnClickListener(onClickListener);
        findViewById(R.id.btn_reset).setOnClickListener(onClickListener);
        initDateTime();
        /**
         * 加载列表
         */
        initPullRefreshView();
        // Called last, so the list view and mRefreshListener are already set up; the first data
        // load is triggered here rather than by a direct _requestSearch call.
        pl_data.doPullRefreshing(true, 200);
    }

    //初始化时间
    private SimpleDateFormat sdf;
    /**
     * sdf formats to minute precision to match the pickers' range strings and initial selection;
     * both pickers and the click handler share it.
     */
    private CustomDatePicker startTimePicker, endTimePicker;

    private void initDateTime() {
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // The selectable range runs from the fixed lower bound up to the moment the pickers are
        // built, so later dates can't be picked while the screen stays open.
        startTimePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The picker returns "yyyy-MM-dd HH:mm" text; only the part before the space is
                // kept, so the field holds just the date, which is the pattern the search step
                // parses.
                tv_starttime.setText(time.split(" ")[0]);
            }
        }, "2019-01-01 00:00", sdf.format(new Date()));
        startTimePicker.showSpecificTime(false); // 不显示时和分
        startTimePicker.setIsLoop(false); // 不允许循环滚动
        endTimePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tv_endtime.setText(time.split(" ")[0]);
            }
        }, "2019-01-01 00:00", sdf.format(new Date()));
        endTimePicker.showSpecificTime(false); // 不显示时和分
        endTimePicker.setIsLoop(false); // 不允许循环滚动
    }

    /**
     * Parses dateString with the given pattern and returns epoch milliseconds; a "yyyy-MM-dd"
     * string gives midnight local time of that day. On a parse failure it logs and falls back to
     * the current time, because date starts as new Date().
     */
    private long getStringToDate(String dateString, String dateFormat) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }


    private void initPullRefreshView() {
        pl_data = (PullToRefreshListView) findViewById(R.id.pl_data);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        pl_data.setPullRefreshEnabled(true);
        // Load-more by scrolling and pulling starts enabled; responses switch it off when a page
        // comes back empty, and the next non-empty pull-down switches it back on.
        pl_data.setScrollLoadEnabled(true);
        pl_data.setPullLoadEnabled(true);
        pl_data.setOnRefreshListener(mRefreshListener);
        lv_data = pl_data.getRefreshableView();
        // Removes the list's cache colour, selector highlight, scrollbar and divider, so only the
        // item layouts show.
        lv_data.setCacheColorHint(0);
        lv_data.setSelector(new ColorDrawable(0));
        lv_data.setVerticalScrollBarEnabled(false); //如果部要显示滚动滚动条则将false改为true就OK
        lv_data.setDivider(null);
    }

    /**
     * Loads one page with the current filter state. isPull true starts again from page 1 and
     * replaces the list; false asks for the next page and appends to it.
     */
    private void _requestSearch(final boolean isPull) {
        if (isPull) {
            page = 1;
        } else {
            page++;
        }
        // Uses the filter fields copied by the last search, not the live text in the inputs.
        MineApiImpl.getAchievementOrderList(mContext, false, page, goodsId, userName, orderNo, startTime, endTime, new ApiCallBack<RespAchievementOrderList>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onUpProgress(long current, long count, float progress, long speed) {

            }

            @Override
            public void onHandJson(String json) {
            }

            @Override
            public void onHandle(RespAchievementOrderList data, int page) {
            }

            @Override
            public void onSuccess(RespAchievementOrderList data) {
                // The callback can arrive after the screen is closed; the views are left alone in
                // that case.
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                if (data == null) {
                    return;
                }
                List<VoAchievementOrder> newlist = data.getData();
                if (newlist != null && newlist.size() > 0) {
                    if (isPull) {
                        // A pull-down swaps in a new list object, so the adapter is handed it
                        // through setData below. The footer left by an earlier exhausted load-more
                        // is removed, and loading is enabled again.
                        dataList = newlist;
                        removeFooterView();
                        pl_data.setPullRefreshEnabled(true);
                        pl_data.setScrollLoadEnabled(true);
                        pl_data.setPullLoadEnabled(true);
                    } else {
                        // Load-more appends in place; setData below then refreshes the adapter
                        // with the grown list.
                        dataList.addAll(newlist);
                    }

                    if (adapter == null) {
                        adapter = new AchievementOrderAdapter(mContext, dataList);
                        lv_data.setAdapter(adapter);
                    } else {
                        adapter.setData(dataList);
                    }
                } else {
                    // The footer is removed first, so a repeated empty load-more never attaches a
                    // second one.
                    removeFooterView();
                    // An empty first page clears the list and turns off load-more, since there is
                    // nothing to page through; pull-down stays available.
                    if (isPull) {
                        pl_data.setPullRefreshEnabled(true);
                        pl_data.setScrollLoadEnabled(false);
                        pl_data.setPullLoadEnabled(false);
                        dataList = new ArrayList<>();
                        // 首次加载即无数据时还没有适配器
                        if (adapter != null) {
                            adapter.setData(dataList);
                        }
                    } else {
                        // An empty later page means the end was reached. The footer marks it, and
                        // load-more stays off until a non-empty pull-down.
                        addFooterView();
                        pl_data.setPullRefreshEnabled(true);
                        pl_data.setScrollLoadEnabled(false);
                        pl_data.setPullLoadEnabled(false);
                    }
                }
            }

            @Override
            public void onFinish() {
                // Closes the loading dialog opened by the search button; this runs for every
                // request, including those started by pulling.
                BaseDialog.dismissDialog();
                if (mContext != null && !mContext.isDestroyed() && !mContext.isFinishing()) {
                    // Both completion calls are made because onFinish does not know which gesture
                    // started the request.
                    pl_data.onPullDownRefreshComplete();
                    pl_data.onPullUpRefreshComplete();
                    // With no adapter nothing has been shown yet, so the empty-state text appears;
                    // otherwise its visibility follows the adapter count.
                    if (adapter == null) {
                        tv_nodata.setVisibility(View.VISIBLE);
                    } else {
                        tv_nodata.setVisibility(adapter.getCount() != 0 ? View.GONE : View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFail(int errCode) {
                // Undoes the increment from the failed load-more so the next pull-up asks for the
                // same page. For example, with page 3 loaded a pull-up sets 4, and the failure
                // puts it back to 3.
                if (!isPull) {
                    page--;
                }
            }
        });
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.btn_reset:
                    // Clears the fields only after the user confirms; the list keeps its current
                    // results until the next search or pull-down.
                    BaseDialog.showDialog(mContext, null, "确定要清空筛选条件吗？", "取消", "确定", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //清空筛选参数
                            userName = "";
                            orderNo = "";
                            startTimeStr = "";
                            endTimeStr = "";
                            startTime = 0;
                            endTime = 0;
                            edit_username.setText("");
                            edit_order_no.setText("");
                            tv_starttime.setText("");
                            tv_endtime.setText("");
                        }
                    }, false);
                    break;

                case R.id.btn_search:
                    //搜索
                    userName = edit_username.getText().toString();
                    orderNo = edit_order_no.getText().toString();
                    startTimeStr = tv_starttime.getText().toString();
                    endTimeStr = tv_endtime.getText().toString();
                    //开始和结束时间都已选择时校验先后
                    if (!TextUtils.isEmpty(startTimeStr) && !TextUtils.isEmpty(endTimeStr)) {
                        startTime = getStringToDate(startTimeStr, "yyyy-MM-dd");
                        endTime = getStringToDate(endTimeStr, "yyyy-MM-dd");
                        // A start and end on the same day give equal values and pass. Only an end
                        // before the start is rejected, and then no request is sent.
                        if (startTime > endTime) {
                            BaseToast.showToast(mContext, "开始时间不能大于结束时间");
                            return;
                        }
                    }
                    // The dialog is closed in the request's onFinish.
                    BaseDialog.showDialogLoading(mContext, "请稍候...");
                    _requestSearch(true);
                    break;

                case R.id.tv_starttime:
                    //开始时间
                    if (TextUtils.isEmpty(tv_starttime.getText().toString().trim())) {
                        startTimePicker.show(sdf.format(new Date()));
                    } else {
                        startTimePicker.show(tv_starttime.getText().toString());
                    }
                    break;

                case R.id.tv_endtime:
                    //结束时间
                    if (TextUtils.isEmpty(tv_endtime.getText().toString().trim())) {
                        endTimePicker.show(sdf.format(new Date()));
                    } else {
                        endTimePicker.show(tv_endtime.getText().toString());
                    }
                    break;

            }
        }
    };

    /**
     * Pull-down reloads from page 1 and pull-up loads the next page; both use the last searched
     * filters.
     */
    private PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            _requestSearch(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            _requestSearch(false);
        }
    };

    private void addFooterView() {
        // A new footer is inflated each time, and footerView keeps its reference so
        // removeFooterView detaches exactly this view.
        footerView = getLayoutInflater().inflate(R.layout.view_list_foot, null);
        lv_data.addFooterView(footerView);
    }

    private void removeFooterView() {
        if (footerView != null) {
            lv_data.removeFooterView(footerView);
            footerView = null;
        }
    }


    @Override
    protected int getFragmentContentId() {
        return 0;
    }
}
