/*
 * Shows the service-fee screen: a total-earnings figure, an order count and a paged list of share
 * orders that can be filtered by order number and pay date. initViews binds the views, builds the
 * date picker and the pull-to-refresh list, then starts the first list load and the two summary
 * requests, which run independently of each other. The list state (page, the orderNo and payTime
 * filters, dataList and the lazily built adapter) is shared by the search button, the pull
 * listeners and _requestSearch. Row callbacks either open a dialog of users or start
 * FwfOrderDetailActivity with the tapped order.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melvalix.library.baseui.basic.BaseActivity;
import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.datepicker.CustomDatePicker;
import cn.melvalix.library.baseui.stub.FullGridView;
import cn.melvalix.library.baseui.stub.InputEditText;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshBase;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshListView;
import cn.melvalix.library.baseui.util.TextTool;
import cn.melvalix.library.network.api.ApiCallBack;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.adapter.FwfOrderAdapter;
import com.welrevan.hljk.mine.adapter.FwfUserAdapter;
import com.welrevan.hljk.mine.api.MineApiImpl;
import com.welrevan.hljk.mine.entity.RespFwfOrderCount;
import com.welrevan.hljk.mine.entity.RespFwfProfit;
import com.welrevan.hljk.mine.entity.RespShareOrderList;
import com.welrevan.hljk.mine.entity.VoFwfOrderCount;
import com.welrevan.hljk.mine.entity.VoFwfProfit;
import com.welrevan.hljk.mine.entity.VoShareOrder;
import com.welrevan.hljk.mine.entity.VoShareOrderUser;
import com.welrevan.hljk.mine.listener.OnFwfListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FwfActivity extends BaseActivity {

    private static final String TAG = "plugin-user:AchievementsActivity";

    //服务费总收益
    private TextView tv_fwf_total;
    //服务费订单数量
    private TextView tv_fwf_ordercount;
    //订单号
    private InputEditText edit_order_no;
    //支付时间
    private TextView tv_paytime;

    /**
     * Created in initViews with a range from its fixed start to the moment the screen opens; its
     * result handler writes only the date part into tv_paytime.
     */
    private CustomDatePicker payTimePicker;



    /**
     * Filter values sent with every list request. Only the search button and the reset dialog
     * change them, so typing into the inputs has no effect on the list until search is pressed.
     */
    private String orderNo = "";
    private String payTime = "";


    /**
     * 1-based page of the last list request. _requestSearch resets or advances it before each
     * call, and onFail rolls back a failed load-more.
     */
    private int page = 1;
    /**
     * Rows shown by the adapter. A refresh replaces this reference with the response list, and a
     * load-more appends to it.
     */
    private List<VoShareOrder> dataList = new ArrayList<>();

    /**
     * End-of-list footer, non-null only while it is attached to lv_data.
     */
    View footerView;
    private PullToRefreshListView pl_data;
    private ListView lv_data;
    private TextView tv_nodata;
    /**
     * Built on the first non-empty page and reused after that; onFinish treats null the same as an
     * empty list.
     */
    private FwfOrderAdapter adapter;
    private String title = "";
    @Override
    protected int setLayoutId() {
        return R.layout.activity_fwf;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }


    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void handIntent(Intent dataIntent) {
        // A missing extra gives null, which initViews passes to setTopBarTitle.
        title = dataIntent.getStringExtra("title");
    }

    @Override protected void initViews() {
        setTopBarTitle(title);
        tv_fwf_total = findViewById(R.id.tv_fwf_total);
        tv_fwf_ordercount = findViewById(R.id.tv_fwf_ordercount);
        edit_order_no = findViewById(R.id.edit_order_no);
        tv_paytime = findViewById(R.id.tv_paytime);
        tv_paytime.setOnClickListener(onClickListener);
        findViewById(R.id.btn_search).setOnClickListener(onClickListener);
        findViewById(R.id.btn_reset).setOnClickListener(onClickListener);

        // Assigned here rather than at its declaration, so it must be set before the picker range
        // below and the pay-time click handler format with it.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        //日期时间
        payTimePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override public void handle(String time) {
                // Keeps only the text before the first space, dropping the time so the filter
                // holds a date only.
                tv_paytime.setText(time.split(" ")[0]);
            }
        }, "2019-01-01 00:00", sdf.format(new Date()));
        // Turns off the specific-time selection and wheel looping, matching the date-only value
        // the handler stores.
        payTimePicker.showSpecificTime(false);
        payTimePicker.setIsLoop(false);
        initPullRefreshView();

        // Starts the first list load through the pull-down path, so it goes through the same
        // refresh listener as a user pull.
        pl_data.doPullRefreshing(true, 200);

        //服务费合计
       _requestFwFTotal();
        //服务费订单总数
       _requestFwfOrderCount();
    }


    /**
     * Fetches the order count and writes it into the header as a bracketed count; a failure, null
     * data or null payload leaves the header unchanged.
     */
    private void _requestFwfOrderCount() {
        MineApiImpl.getFwfOrderCount(mContext, false, new ApiCallBack<RespFwfOrderCount>() {
            @Override public void onStart() {
            }

            @Override public void onFinish() {
            }

            @Override public void onSuccess(@NonNull RespFwfOrderCount data) {
                if (null == data) {
                    return;
                }
                // The response can arrive after the screen closes, so views are only touched while
                // the activity is still alive.
                if (null == mContext || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }

                VoFwfOrderCount loFwfOrderCount = data.getData();
                if(null==loFwfOrderCount){
                    return;
                }
                tv_fwf_ordercount.setText("(订单数量"+loFwfOrderCount.getTotal()+"笔)");
            }

            @Override public void onHandle(@NonNull RespFwfOrderCount data, int cacheType) {
            }

            @Override public void onHandJson(@Nullable String json) {
            }

            @Override public void onFail(int errorType) {
            }

            @Override
            public void onUpProgress(long current, long total, float progress, long speed) {
            }
        });
    }

    /**
     * Fetches the fee earnings and shows the getCanTotal value formatted by
     * TextTool.doubleToMoney; null data or a null payload leaves the field unchanged.
     */
    private void _requestFwFTotal() {
        MineApiImpl.getFwfProfit(mContext, false, new ApiCallBack<RespFwfProfit>() {
            @Override public void onStart() {
            }

            @Override public void onFinish() {
            }

            @Override public void onSuccess(@NonNull RespFwfProfit data) {
                if (null == mContext || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                if (null == data) {
                    return;
                }
                VoFwfProfit loFwfProfit = data.getData();
                if(null==loFwfProfit){
                    return;
                }
                tv_fwf_total.setText(TextTool.doubleToMoney(loFwfProfit.getCanTotal()));
            }

            @Override public void onHandle(@NonNull RespFwfProfit data, int cacheType) {
            }

            @Override public void onHandJson(@Nullable String json) {
            }

            @Override public void onFail(int errorType) {
            }

            @Override
            public void onUpProgress(long current, long total, float progress, long speed) {
            }
        });
    }


    /**
     * Single click handler shared by the search button, the pay-time field and the reset button,
     * told apart by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_search:
                  // Copies the current inputs into the filter fields, then reloads from page 1;
                  // the loading dialog is dismissed in the request's onFinish.
                  orderNo =  edit_order_no.getText().toString();
                  payTime = tv_paytime.getText().toString();
                    BaseDialog.showDialogLoading(mContext, "请稍候...");
                    _requestSearch(true);
                    break;

                case R.id.tv_paytime:
                    // With no date chosen yet the picker opens at the current time, otherwise at
                    // the date already shown.
                    if (TextUtils.isEmpty(tv_paytime.getText().toString().trim())) {
                        payTimePicker.show(sdf.format(new Date()));
                    }
                    else {
                        payTimePicker.show(tv_paytime.getText().toString());
                    }
                    break;

                case R.id.btn_reset:
                    // Clearing happens only after the user confirms. It empties both filter fields
                    // and their inputs but does not reload, so the list keeps its rows until the
                    // next search or pull-down.
                    BaseDialog.showDialog(mContext, null, "确定要清空筛选条件吗？", "取消", "确定", null,
                            new View.OnClickListener() {
                                @Override public void onClick(View v) {
                                       orderNo  ="";
                                    payTime  ="";
                                    edit_order_no.setText("");
                                    tv_paytime.setText("");
                                }
                            }, false);
                    break;
            }
        }
    };

    /**
     * Pull-down restarts at page 1; pull-up asks for the next page.
     */
    private PullToRefreshBase.OnRefreshListener<ListView>
            mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            _requestSearch(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            _requestSearch(false);
        }
    };

    private SimpleDateFormat sdf;

    /**
     * Enables pull-down, pull-up and scroll-to-end loading, registers mRefreshListener, and
     * removes the list's selector highlight, divider and scroll bar.
     */
    private void initPullRefreshView() {
        pl_data = findViewById(R.id.pl_data);
        tv_nodata = findViewById(R.id.tv_nodata);
        pl_data.setPullRefreshEnabled(true);
        pl_data.setScrollLoadEnabled(true);
        pl_data.setPullLoadEnabled(true);
        pl_data.setOnRefreshListener(mRefreshListener);
        lv_data = pl_data.getRefreshableView();
        lv_data.setCacheColorHint(0);
        lv_data.setSelector(new ColorDrawable(Color.TRANSPARENT));
        lv_data.setVerticalScrollBarEnabled(false);
        lv_data.setDivider(null);
    }


    /**
     * Loads one page of share orders with the current filters. pr true means refresh (page 1,
     * replace the rows); false means load-more (next page, append the rows).
     */
    private void _requestSearch(final boolean pr) {

        // The page is changed before the call so the request carries it. For example, after pages
        // 1 and 2 are shown, a pull-up sends page 3; if that fails, onFail sets page back to 2 so
        // the next pull-up retries 3.
        if (pr) {
            page = 1;
        } else {
            page++;
        }
        MineApiImpl.getShareOrder(mContext, false, page, orderNo,payTime, new ApiCallBack<RespShareOrderList>() {
            @Override public void onStart() {
            }

            // Runs after success or failure. The dialog is dismissed first, even if the activity
            // is closing; then both pull indicators are completed, and the empty label shows when
            // there is no adapter or it holds no rows.
            @Override public void onFinish() {
                BaseDialog.dismissDialog();
                if (null == mContext || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                pl_data.onPullDownRefreshComplete();
                pl_data.onPullUpRefreshComplete();
                if (null == adapter) {
                    tv_nodata.setVisibility(View.VISIBLE);
                }
                else {
                    tv_nodata.setVisibility(adapter.getCount() != 0 ? View.GONE : View.VISIBLE);
                }
            }

            @Override public void onSuccess(@NonNull RespShareOrderList data) {


                if (null == data) {
                    return;
                }
                if (null == mContext || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                // This local shadows the field of the same name, which is why the field is reached
                // through FwfActivity.this.
                List<VoShareOrder> dataList = data.getData();
                if (null != dataList && dataList.size() > 0) {
                    // A non-empty refresh also removes any end footer and re-enables the loading
                    // that an earlier empty page turned off.
                    if (pr) {
                        removeFooterView();
                        pl_data.setPullRefreshEnabled(true);
                        pl_data.setScrollLoadEnabled(true);
                        pl_data.setPullLoadEnabled(true);
                        FwfActivity.this.dataList = dataList;
                    } else {
                        FwfActivity.this.dataList.addAll(dataList);
                    }

                    // The adapter is created only once rows exist, so an empty first page leaves
                    // it null and keeps the empty label visible.
                    if (null == adapter) {
                        adapter = new FwfOrderAdapter(mContext, FwfActivity.this.dataList);
                        adapter.setListener(onFwfListener);
                        lv_data.setAdapter(adapter);
                    }
                    else {
                        adapter.setData(FwfActivity.this.dataList);
                    }
                } else {
                    //数据到底
                    removeFooterView();
                    // An empty refresh clears the rows and allows only pull-down. An empty
                    // load-more keeps the rows, adds the end footer and stops further loading
                    // until a non-empty refresh turns it back on; page stays advanced until that
                    // refresh resets it to 1.
                    if (pr) {
                        pl_data.setPullRefreshEnabled(true);
                        pl_data.setScrollLoadEnabled(false);
                        pl_data.setPullLoadEnabled(false);
                        FwfActivity.this.dataList = new ArrayList<>();
                        if (null != adapter) {
                            adapter.setData(FwfActivity.this.dataList);
                        }
                    } else {
                        addFooterView();
                        pl_data.setPullRefreshEnabled(true);
                        pl_data.setScrollLoadEnabled(false);
                        pl_data.setPullLoadEnabled(false);
                    }

                }

            }

            @Override public void onHandle(@NonNull RespShareOrderList data, int cacheType) {
            }

            @Override public void onHandJson(@Nullable String json) {
            }

            @Override public void onFail(int errorType) {
                // Only a failed load-more is rolled back, and never below page 1; a failed refresh
                // keeps page at 1 and leaves the current rows as they are.
                if (!pr && page > 1) {
                    page--;
                }
            }

            @Override
            public void onUpProgress(long current, long total, float progress, long speed) {
            }
        });


    }


    /**
     * Row callbacks from FwfOrderAdapter: one shows the order's users in a dialog, the other opens
     * the detail screen.
     */
    private OnFwfListener onFwfListener = new OnFwfListener() {
        @Override public void onFwfUsersDetail(List<VoShareOrderUser> users) {
            showDialogFwfUsers(users);
        }

        @Override public void onFwfOrderDetail(int oder, VoShareOrder shareOrder) {
            Intent intent = new Intent(mContext, FwfOrderDetailActivity.class);
            // The key must match the one FwfOrderDetailActivity reads in handIntent, where the
            // order is read back as a Serializable.
            intent.putExtra("orderInfo", shareOrder);
            startActivity(intent);
        }
    };


    private void showDialogFwfUsers(List<VoShareOrderUser> users) {
        // A null or empty list shows a toast instead of an empty dialog.
        if (null == users || users.size() == 0) {
            BaseToast.showToast(mContext, "无服务费信息");
            return;
        }
        View loView = getLayoutInflater().inflate(R.layout.view_dialog_fwf_users, null);
        View close = loView.findViewById(R.id.iv_close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Dismisses through BaseDialog, the same helper that shows this dialog below.
                BaseDialog.dismissDialog();
            }
        });

        FullGridView fullGridView = loView.findViewById(R.id.gv_fwf);
        fullGridView.setCacheColorHint(0);
        fullGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        FwfUserAdapter fwfUserAdapter = new FwfUserAdapter(mContext, users);

        fullGridView.setAdapter(fwfUserAdapter);
        BaseDialog.showDialogCenter(mContext, loView);
    }


    /**
     * Called only right after removeFooterView, so at most one footer is attached at a time.
     */
    private void addFooterView() {
        footerView = getLayoutInflater().inflate(R.layout.view_list_foot, null);
        lv_data.addFooterView(footerView);
    }

    /**
     * Clearing the field makes repeated calls do nothing and records that no footer is attached.
     */
    private void removeFooterView() {
        if (null != footerView) {
            lv_data.removeFooterView(footerView);
            footerView = null;
        }
    }


    @Override protected void onResume() {
        super.onResume();
    }


    @Override protected void onPause() {
        super.onPause();
    }
}
