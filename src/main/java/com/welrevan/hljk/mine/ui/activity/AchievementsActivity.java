/*
 * Lists achievement records page by page in a pull-to-refresh list, filtered by a goods name and
 * an optional date range. Edits to the filter fields take effect only when search is pressed,
 * which copies them into goodsName, startTime and endTime. A pull-down reloads page 1 with the
 * stored filters, and a pull-up fetches the next page. _requestSearch moves the shared page
 * counter before calling MineApiImpl.getAchievement. Its callbacks replace or extend dataList,
 * switch load-more and an end-of-list footer, and show the empty label. Tapping a row opens
 * AchievementsOrderActivity with that row's goodsId.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.graphics.Color;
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
import com.welrevan.hljk.mine.adapter.AchievementAdapter;
import com.welrevan.hljk.mine.api.MineApiImpl;
import com.welrevan.hljk.mine.entity.RespAchievementList;
import com.welrevan.hljk.mine.entity.VoAchievement;
import com.welrevan.hljk.mine.listener.OnAchievementListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 我的业绩
 */
public class AchievementsActivity extends BaseActivity {


    private static final String TAG = "plugin-user:AchievementsActivity";

    private TextView tv_nodata, tv_starttime, tv_endtime;

    private PullToRefreshListView pl_data;
    private ListView lv_data;

    private AchievementAdapter adapter;
    /**
     * Page numbers start at 1. A refresh sets the page to 1, a load-more increments it, and a
     * failed load-more decrements it again.
     */
    private int page = 1;

    private List<VoAchievement> dataList = new ArrayList<>();

    private InputEditText edit_goodsname;
    private String goodsName = "";

    private SimpleDateFormat sdf;
    private CustomDatePicker startTimePicker, endTimePicker;
    private String startTimeStr = "", endTimeStr = "";
    /**
     * Epoch milliseconds sent as the date filter. They are 0 at start and after a reset, and
     * change only when a search has both dates filled and in order.
     */
    private long startTime = 0, endTime = 0;

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_reset:
                    // The stored filters and visible fields are cleared only after the user
                    // confirms. No request is made, so the list keeps its rows until the next
                    // search or pull.
                    BaseDialog.showDialog(mContext, null,
                            "确定要清空筛选条件吗？",
                            "取消", "确定", null, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    goodsName = "";
                                    startTimeStr = "";
                                    endTimeStr = "";
                                    startTime = 0;
                                    endTime = 0;

                                    edit_goodsname.setText("");

                                    tv_starttime.setText("");
                                    tv_endtime.setText("");
                                }
                            },
                            false);
                    break;
                case R.id.btn_search:
                    String newStartTimeStr = tv_starttime.getText().toString();
                    String newEndTimeStr = tv_endtime.getText().toString();

                    // The date range is replaced only when both dates are filled. With one or both
                    // empty, startTime and endTime keep their earlier values, while the name and
                    // date texts below are still copied.
                    if (!TextUtils.isEmpty(newStartTimeStr) && !TextUtils.isEmpty(newEndTimeStr)) {

                        // Each date parses to midnight of that day in the default time zone.
                        long newStartTime = getStringToDate(newStartTimeStr, "yyyy-MM-dd");
                        long newEndTime = getStringToDate(newEndTimeStr, "yyyy-MM-dd");

                        // Example: a start of 2019-03-05 and an end of 2019-03-01 give a larger
                        // start value, so the toast shows and nothing is stored or requested.
                        // Equal dates pass.
                        if (newStartTime > newEndTime) {
                            BaseToast.showToast(mContext, "开始时间不能大于结束时间");
                            return;
                        }
                        startTime = newStartTime;
                        endTime = newEndTime;
                    }
                    goodsName = edit_goodsname.getText().toString();
                    startTimeStr = newStartTimeStr;
                    endTimeStr = newEndTimeStr;

                    // This loading dialog is closed in the request's onFinish.
                    BaseDialog.showDialogLoading(mContext, "请稍候...");

                    _requestSearch(true);
                    break;
                case R.id.tv_starttime:
                    // An empty field opens the picker at the current time; otherwise it opens at
                    // the date already shown.
                    if (TextUtils.isEmpty(tv_starttime.getText().toString().trim())) {
                        startTimePicker.show(sdf.format(new Date()));
                    } else {
                        startTimePicker.show(tv_starttime.getText().toString());
                    }
                    break;
                case R.id.tv_endtime:
                    if (TextUtils.isEmpty(tv_endtime.getText().toString().trim())) {
                        endTimePicker.show(sdf.format(new Date()));
                    } else {
                        endTimePicker.show(tv_endtime.getText().toString());
                    }
                    break;
            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_achievements;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        setTopBarTitle("业绩统计");

        edit_goodsname = findViewById(R.id.edit_goodsname);

        tv_starttime = findViewById(R.id.tv_starttime);
        tv_starttime.setOnClickListener(onClickListener);

        tv_endtime = findViewById(R.id.tv_endtime);
        tv_endtime.setOnClickListener(onClickListener);

        findViewById(R.id.btn_search).setOnClickListener(onClickListener);
        findViewById(R.id.btn_reset).setOnClickListener(onClickListener);

        initDateTime();
        initPullRefreshView();

        // Starts the first load as a refresh, so page 1 is fetched with the empty initial filters.
        pl_data.doPullRefreshing(true, 200);
    }

    private void initDateTime() {
        // This pattern formats both the pickers' upper bound and their default time.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        // The picker range runs from 2019-01-01 00:00 to the moment this runs. The handler keeps
        // only the text before the space, so "2019-03-05 00:00" becomes "2019-03-05".
        startTimePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tv_starttime.setText(time.split(" ")[0]);
            }
        }, "2019-01-01 00:00",
                sdf.format(new Date()));
        startTimePicker.showSpecificTime(false); // 不显示时和分
        startTimePicker.setIsLoop(false); // 不允许循环滚动

        endTimePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tv_endtime.setText(time.split(" ")[0]);
            }
        }, "2019-01-01 00:00",
                sdf.format(new Date()));
        endTimePicker.showSpecificTime(false); // 不显示时和分
        endTimePicker.setIsLoop(false); // 不允许循环滚动
    }

    /**
     * If parsing fails, date keeps the current time, so an unreadable string gives "now" instead
     * of throwing. The formatter uses the default locale and time zone.
     */
    private long getStringToDate(String dateString, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Date date = new Date();
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    private void initPullRefreshView() {
        pl_data = findViewById(R.id.pl_data);
        tv_nodata = findViewById(R.id.tv_nodata);

        pl_data.setPullRefreshEnabled(true);
        pl_data.setScrollLoadEnabled(true);
        pl_data.setPullLoadEnabled(true);
        pl_data.setOnRefreshListener(mRefreshListener);

        lv_data = pl_data.getRefreshableView();
        lv_data.setCacheColorHint(Color.TRANSPARENT);
        lv_data.setSelector(new ColorDrawable(Color.TRANSPARENT));
        lv_data.setVerticalScrollBarEnabled(false);
        lv_data.setDivider(null);
    }

    private PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener =
            new PullToRefreshBase.OnRefreshListener<ListView>() {

                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    _requestSearch(true);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    _requestSearch(false);
                }
            };

    /**
     * The page is advanced before the request, and onFail rolls a load-more back.
     */
    private void _requestSearch(boolean isPull) {
        // True for a search or pull-down, which restarts at page 1; false continues to the next
        // page. Example: after pages 1 and 2 have loaded, a pull-up requests page 3.
        if (isPull) {
            page = 1;
        } else {
            page++;
        }
        MineApiImpl.getAchievement(mContext, false, page, startTime,
                endTime, goodsName, new ApiCallBack<RespAchievementList>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onUpProgress(long current, long total, float progress, long networkSpeed) {

                    }

                    @Override
                    public void onSuccess(RespAchievementList list) {
                        // The callback may arrive after the activity is gone, so nothing on screen
                        // is touched then.
                        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                            return;
                        }
                        // A null response leaves the list, page and footer unchanged.
                        if (list == null) {
                            return;
                        }

                        List<VoAchievement> users = list.getData();
                        // A non-empty page either replaces dataList with the returned list on
                        // refresh, also removing the end footer and re-enabling loading, or
                        // appends to it on load-more.
                        if (users != null && users.size() > 0) {
                            if (isPull) {
                                dataList = users;

                                removeFooterView();

                                pl_data.setPullRefreshEnabled(true);
                                pl_data.setScrollLoadEnabled(true);
                                pl_data.setPullLoadEnabled(true);
                            } else {
                                dataList.addAll(users);
                            }
                            // The adapter is created on the first non-empty result only; later
                            // results pass the list to setData.
                            if (adapter == null) {
                                adapter = new AchievementAdapter(mContext, dataList);
                                adapter.setListener(onAchievementListener);
                                lv_data.setAdapter(adapter);
                            } else {
                                adapter.setData(dataList);
                            }
                        } else {
                            // An empty page: on refresh the list is cleared and load-more is
                            // turned off. On load-more the footer marks the end and further
                            // loading stops, while page keeps the empty page's number until the
                            // next refresh resets it.
                            removeFooterView();
                            if (isPull) {
                                pl_data.setPullRefreshEnabled(true);
                                pl_data.setScrollLoadEnabled(false);
                                pl_data.setPullLoadEnabled(false);

                                dataList = new ArrayList<>();
                                if (adapter != null) {
                                    adapter.setData(dataList);
                                }
                            } else {
                                // The footer was removed just above, so at most one footer is
                                // attached at a time.
                                addFooterView();
                                pl_data.setPullRefreshEnabled(true);
                                pl_data.setScrollLoadEnabled(false);
                                pl_data.setPullLoadEnabled(false);
                            }
                        }
                    }

                    @Override
                    public void onHandle(RespAchievementList result, int resultCode) {

                    }

                    @Override
                    public void onFail(int statusCode) {
                        // Only a load-more is rolled back, so a retry asks for the same page
                        // again. A refresh needs no rollback because it always restarts at 1.
                        if (!isPull) {
                            page--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                            return;
                        }
                        // Closes the loading dialog and ends both refresh indicators. The empty
                        // label shows when there is no adapter yet or it holds zero rows.
                        BaseDialog.dismissDialog();
                        pl_data.onPullDownRefreshComplete();
                        pl_data.onPullUpRefreshComplete();

                        if (adapter == null) {
                            tv_nodata.setVisibility(View.VISIBLE);
                        } else {
                            tv_nodata.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onHandJson(String json) {

                    }
                });
    }

    private OnAchievementListener onAchievementListener = new OnAchievementListener() {
        @Override
        public void onAchievementClick(int positon, VoAchievement item) {
            Intent intent = new Intent(mContext, AchievementsOrderActivity.class);
            // The clicked record's goods id is the only data passed to the order screen.
            intent.putExtra("goodsId", item.getGoodsId());
            startActivity(intent);
        }
    };

    /**
     * Null whenever no end-of-list footer is attached; removeFooterView resets it after removal.
     */
    View footerView;

    private void addFooterView() {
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

    @Override
    protected void handIntent(Intent intent) {

    }

}
