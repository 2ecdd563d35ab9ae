/*
 * Collects a complaint or feedback entry. The user picks a problem type from a bottom popup, types
 * a mobile number and some content, and submits them through ApiImpl.feedSave. Tapping the problem
 * field loads the type list through ApiImpl.feedTypeList and keeps it in typeList, so later taps
 * open the popup straight away. The popup shows top-level types as tabs, the selected tab's values
 * in one list and a chosen value's children in a second list. Picking a leaf writes its label into
 * tv_problem and records the tab, and submission reads that label back and splits it into the two
 * question levels sent to the server.
 */
package com.welrevan.hljk.general.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseActivity;
import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BasePopup;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.stub.HorizontalListView;
import cn.melvalix.library.baseui.util.DensityUtil;
import cn.melvalix.library.network.api.ApiCallBack;
import cn.melvalix.library.network.entity.RespNoData;

import com.welrevan.hljk.R;
import com.welrevan.hljk.general.adapter.FeedbackProblemAdapter;
import com.welrevan.hljk.general.adapter.FeedbackTabAdapter;
import com.welrevan.hljk.general.api.ApiImpl;
import com.welrevan.hljk.general.entity.RespFeedTypeList;
import com.welrevan.hljk.general.entity.VoFeedType;
import com.welrevan.hljk.general.entity.VoFeedTypeValue;
import com.welrevan.hljk.general.listener.OnFeedbackListener;
import com.welrevan.hljk.mine.ui.activity.FeedbackRecordActivity;

import java.util.List;

/**
 * 反馈投诉
 */
public class FeedbackComplaintActivity extends BaseActivity {
    private EditText edit_mobile, edit_content;
    private TextView tv_problem;
    private List<VoFeedType> typeList;
    /**
     * Name of the first-level value whose children are open in the second list, or empty when none
     * is open; it becomes the prefix of the label built for a second-level pick.
     */
    private String typeOne = "";
    /**
     * Shared by the problem field and the submit button, told apart by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_problem:
                    // A null typeList means the types have not loaded yet or the last load
                    // returned nothing; the request opens the popup itself once it succeeds.
                    if (typeList != null) {
                        showPoputProblem();
                    } else {
                        _requestFeedTypeList();
                    }
                    break;
                case R.id.btn_submit:
                    _requestFeedSave();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_feedback_complaint;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void initViews() {
        // The right-hand top bar action opens the feedback record screen.
        setTopBarTitle("投诉反馈", "反馈记录", v -> {
            FeedbackRecordActivity.actionStart(this, 1);
        });
        tv_problem = (TextView) findViewById(R.id.tv_problem);
        tv_problem.setOnClickListener(onClickListener);
        edit_mobile = (EditText) findViewById(R.id.edit_mobile);
        edit_content = (EditText) findViewById(R.id.edit_content);
        findViewById(R.id.btn_submit).setOnClickListener(onClickListener);
    }

    @Override
    protected void handIntent(Intent intent) {
    }

    /**
     * 问题类型列表
     */
    private void _requestFeedTypeList() {
        // The loading dialog covers the request from onStart to onFinish, and the popup opens only
        // from onSuccess.
        ApiImpl.feedTypeList(mContext, false, new ApiCallBack<RespFeedTypeList>() {
            @Override
            public void onStart() {
                BaseDialog.showDialogLoading(mContext, "请稍候...");
            }

            @Override
            public void onFinish() {
                BaseDialog.dismissDialog();
            }

            @Override
            public void onSuccess(RespFeedTypeList result) {
                // The response can arrive after the screen has closed, so nothing is shown then.
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                if (result == null) {
                    BaseToast.showToast(mContext, "获取类型失败");
                    return;
                }
                // Assigning before the null check means a null data list leaves typeList null, so
                // the next tap on the problem field requests the types again.
                typeList = result.getData();
                if (typeList == null) {
                    BaseToast.showToast(mContext, "获取类型失败");
                    return;
                }
                showPoputProblem();
            }

            @Override
            public void onUpProgress(long total, long current, float progress, long networkSpeed) {

            }

            @Override
            public void onFail(int errorCode) {

            }

            @Override
            public void onHandJson(String json) {

            }

            @Override
            public void onHandle(RespFeedTypeList result, int errorCode) {

            }
        });
    }

    /**
     * 投诉反馈提交接口
     */
    private void _requestFeedSave() {
        // The problem text is filled in only by picking a leaf in the popup. A non-empty value
        // therefore means typeList has loaded and problemTabIndex points into it.
        String problem = tv_problem.getText().toString();
        if (TextUtils.isEmpty(problem)) {
            BaseToast.showToast(mContext, tv_problem.getHint().toString());
            return;
        }
        String mobile = edit_mobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            BaseToast.showToast(mContext, edit_mobile.getHint().toString());
            return;
        }
        String content = edit_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            BaseToast.showToast(mContext, edit_content.getHint().toString());
            return;
        }

        // The top-level type comes from the tab recorded when the leaf was picked, not from the
        // tab shown last in the popup.
        String first = typeList.get(problemTabIndex).getTypeName();
        String questionOne;
        String questionTwo;
        // Worked example: a label "A-B" from a second-level pick gives questionOne "A" and
        // questionTwo "B", while a plain "C" gives questionOne "C" and an empty questionTwo.
        if (problem.contains("-")) {
            questionOne = problem.split("-")[0];
            questionTwo = problem.split("-")[1];
        } else {
            questionOne = problem;
            questionTwo = "";
        }

        ApiImpl.feedSave(mContext, false, first, questionOne, questionTwo, mobile, content, new ApiCallBack<RespNoData>() {
            @Override
            public void onStart() {
                BaseDialog.showDialogLoading(mContext, "请稍候...");
            }

            @Override
            public void onFinish() {
                BaseDialog.dismissDialog();
            }

            @Override
            public void onSuccess(RespNoData result) {
                // Code 0 counts as success and closes the screen; any other code leaves it open
                // with the entered text kept.
                if (result.getCode() == 0) {
                    BaseToast.showToast(mContext, "已提交");
                    finish();
                } else {
                    BaseToast.showToast(mContext, "提交失败");
                }
            }

            @Override
            public void onUpProgress(long total, long current, float progress, long networkSpeed) {
            }

            @Override
            public void onFail(int errorCode) {

            }

            @Override
            public void onHandJson(String json) {

            }

            @Override
            public void onHandle(RespNoData result, int errorCode) {

            }
        });
    }

    /**
     * Views and adapters of the popup on screen; each call to showPoputProblem replaces them with
     * new ones.
     */
    private HorizontalListView gv_tabs;
    private ListView lv_problem, lv_problem_next;
    private FeedbackTabAdapter tabsAdapter;
    private FeedbackProblemAdapter problemAdapter, problemNextAdapter;
    /**
     * This is the selected tab in the popup.
     */
    private int tabIndex = 0;
    /**
     * This is the tab of the last picked problem. It is read at submit time as the top-level type.
     */
    private int problemTabIndex = 0;

    /**
     * 选择反馈底部弹出框
     */
    private void showPoputProblem() {
        // A new popup view is inflated on every call.
        View view = getLayoutInflater().inflate(R.layout.view_dialog_feedback_problems, null);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BasePopup.dismissPopupWindow();
            }
        });
        gv_tabs = (HorizontalListView) view.findViewById(R.id.gv_tabs);
        // Selection state is reset so the popup opens on the first tab with no second-level
        // prefix.
        tabIndex = 0;
        typeOne = "";
        // The tab adapter gets problemListener, but its onTabClick does nothing; tab switching is
        // handled by the item click listener set on gv_tabs below.
        tabsAdapter = new FeedbackTabAdapter(mContext, typeList, problemListener);
        tabsAdapter.setCurrent(0);
        gv_tabs.setAdapter(tabsAdapter);
        lv_problem = (ListView) view.findViewById(R.id.lv_problem);
        lv_problem.setDivider(null);
        lv_problem.setDividerHeight(DensityUtil.dip2px(mContext, 0.5f));
        lv_problem.setVerticalScrollBarEnabled(false);
        lv_problem_next = (ListView) view.findViewById(R.id.lv_problem_next);
        lv_problem_next.setDivider(null);
        lv_problem_next.setDividerHeight(DensityUtil.dip2px(mContext, 0.5f));
        lv_problem_next.setVerticalScrollBarEnabled(false);
        // Opens on the first tab's values; typeList.get(0) is read directly, so at least one type
        // must be loaded here.
        problemAdapter = new FeedbackProblemAdapter(mContext, typeList.get(0).getValueList());
        problemAdapter.setListener(problemListener);
        lv_problem.setAdapter(problemAdapter);
        gv_tabs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switching tabs rebuilds the tab adapter to move the highlight and swaps in the
                // new tab's values. It also hides any open second list and clears the prefix, so a
                // pick on the new tab cannot carry a first-level name from the old one.
                tabIndex = position;
                tabsAdapter = new FeedbackTabAdapter(mContext, typeList, problemListener);
                tabsAdapter.setCurrent(tabIndex);
                gv_tabs.setAdapter(tabsAdapter);

                problemAdapter = new FeedbackProblemAdapter(mContext, typeList.get(position).getValueList());
                problemAdapter.setListener(problemListener);
                lv_problem.setAdapter(problemAdapter);

                lv_problem_next.setVisibility(View.GONE);
                typeOne = "";
            }
        });

        // The popup spans the full window width and half the window height, shown at the bottom
        // over ll_body.
        BasePopup.showPopupWindow(mContext, view,
                DensityUtil.getWindowWidth(mContext),
                DensityUtil.getWindowHeight(mContext) / 2,
                findViewById(R.id.ll_body), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Serves both problem lists and the tab adapter; only onProblemClick acts.
     */
    private OnFeedbackListener problemListener = new OnFeedbackListener() {
        @Override
        public void onTabClick(int position, VoFeedType data) {

        }

        @Override
        public void onProblemClick(int position, VoFeedTypeValue data) {
            // A value with children opens them in the second list and keeps its name as the
            // prefix, and the popup stays open.
            if (data.getNextList() != null && data.getNextList().size() > 0) {
                problemNextAdapter = new FeedbackProblemAdapter(mContext, data.getNextList());
                problemNextAdapter.setListener(problemListener);
                lv_problem_next.setAdapter(problemNextAdapter);
                lv_problem_next.setVisibility(View.VISIBLE);
                typeOne = data.getNextName();
            } else {
                // A leaf from the first-level list clears any prefix left by a value expanded
                // earlier. Example: expanding "A" sets the prefix "A"; tapping "B" in the second
                // list then gives "A-B", but tapping first-level leaf "C" instead gives just "C".
                if (typeList.get(tabIndex).getValueList().contains(data)) {
                    typeOne = "";
                }
                // Only a leaf pick records the tab, so switching tabs and closing the popup
                // without picking keeps the earlier type for submission.
                problemTabIndex = tabIndex;
                tv_problem.setText(TextUtils.isEmpty(typeOne) ? data.getNextName() : typeOne + "-" + data.getNextName());
                BasePopup.dismissPopupWindow();
            }
        }
    };
}
