/*
 * Shows a business target for the current or the previous month, lets the user set the current
 * month's target and report progress in centered dialogs, and animates a completion ring. The
 * month tabs set the shared type field and call _requestTargetInfo, which restyles the tabs,
 * fetches the data and fills the text views from its success callback. Each dialog binds the edit
 * fields when it is shown, and its submit button goes through the shared click listener to a
 * request method that checks those fields. On success the request method closes the dialog and
 * reloads the selected month. mProgressLock and mProgressGeneration coordinate the ring's
 * animation thread with later loads.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseActivity;
import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.stub.InputEditText;
import cn.melvalix.library.baseui.util.TextTool;
import cn.melvalix.library.network.api.ApiCallBack;
import cn.melvalix.library.network.entity.RespNoData;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.api.MineApiImpl;
import com.welrevan.hljk.mine.entity.RespTargetInfo;
import com.welrevan.hljk.mine.entity.VoTargetInfo;
import com.welrevan.hljk.mine.sub.CompletedView;

public class TargetInfoActivity extends BaseActivity {

    private static final String TAG = "plugin-user:TargetInfoActivity";

    private InputEditText edit_real_order_count, edit_real_order_price,
            edit_process, edit_score;
    private EditText edit_comment;
    private InputEditText edit_target_order_count, edit_target_order_price;
    private Button btn_set_target, btn_update_process;
    private LinearLayout ll_pre;
    private TextView tv_process_title, tv_score, tv_result_text, tv_process, tv_target_title, tv_target_text;
    private TextView tv_month_now, tv_month_pre;
    private VoTargetInfo targetInfo;

    /**
     * Target percent parsed from the last loaded process value; the animation thread counts
     * mCurrentProgress up to it, and both are written under mProgressLock.
     */
    private int mTotalProgress = 100; //总的进度
    private int mCurrentProgress = 0;//当前进度
    private final Object mProgressLock = new Object();
    /**
     * Incremented by every load that parses a process value. Each ProgressRunable keeps the value
     * it saw and stops once this differs, so a reload ends the previous animation at its next
     * step.
     */
    private int mProgressGeneration = 0;
    private CompletedView process_view;
    /**
     * Top drawable that marks the selected month tab; the other tab's compound drawables are
     * cleared.
     */
    private Drawable drawbleFocus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_target_info;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void handIntent(Intent intent) {

    }

    /**
     * Set by the month tabs. The set and update callbacks read it on success to decide which
     * month to reload.
     */
    private int type = 0;//0当月，1上月

    @Override
    protected void initViews() {
        setTopBarTitle("业务目标");
        drawbleFocus = getResources().getDrawable(R.drawable.ic_tab_white);
        ll_pre = (LinearLayout) findViewById(R.id.ll_pre);
        btn_update_process = (Button) findViewById(R.id.btn_update_process);
        btn_update_process.setOnClickListener(onClickListener);
        tv_month_now = (TextView) findViewById(R.id.tv_month_now);
        tv_month_now.setOnClickListener(onClickListener);
        tv_month_pre = (TextView) findViewById(R.id.tv_month_pre);
        tv_month_pre.setOnClickListener(onClickListener);
        tv_target_title = (TextView) findViewById(R.id.tv_target_title);
        tv_target_text = (TextView) findViewById(R.id.tv_target_text);
        tv_process_title = (TextView) findViewById(R.id.tv_process_title);
        tv_score = (TextView) findViewById(R.id.tv_score);
        tv_result_text = (TextView) findViewById(R.id.tv_result_text);
        tv_process = (TextView) findViewById(R.id.tv_process);
        process_view = (CompletedView) findViewById(R.id.process_view);
        btn_set_target = (Button) findViewById(R.id.btn_set_target);
        btn_set_target.setOnClickListener(onClickListener);

        // type starts at 0, so the page opens on the current month.
        _requestTargetInfo(type);
    }

    /**
     * Shared by the month tabs, the page buttons and the submit buttons of both dialogs. The
     * submit cases can only fire after their dialog was shown, because showing it binds the edit
     * fields they read and attaches this listener.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_set_target:
                    //填写目标
                    showDialogTargetInfoSet();
                    break;
                case R.id.btn_submit_set:
                    //提交目标
                    _requestTargetInfoSet();
                    break;
                case R.id.btn_update_process:
                    //更新进度
                    showDialogTargetInfoUpdate();
                    break;
                case R.id.btn_submit_update:
                    //提交更新目标
                    _requestTargetInfoUpdate();
                    break;
                case R.id.tv_month_now:
                    //本月业务目标
                    type = 0;
                    _requestTargetInfo(type);
                    break;
                case R.id.tv_month_pre:
                    //上月业务目标
                    type = 1;
                    _requestTargetInfo(type);
                    break;
            }
        }
    };

    /**
     * Reads the five fields bound by showDialogTargetInfoUpdate. The first empty field stops the
     * request and its hint text is shown as a toast. The values are sent as the typed strings.
     */
    private void _requestTargetInfoUpdate() {
        String realOrderCount = edit_real_order_count.getText().toString();
        String realOrderPrice = edit_real_order_price.getText().toString();
        String process = edit_process.getText().toString();
        String score = edit_score.getText().toString();
        String comment = edit_comment.getText().toString();

        if (TextUtils.isEmpty(realOrderCount)) {
            BaseToast.showToast(mContext, edit_real_order_count.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(realOrderPrice)) {
            BaseToast.showToast(mContext, edit_real_order_price.getHint().toString());
            return;
        }
        // Process and score must be non-empty and at most 100. For example "120" shows the limit
        // toast and returns, while "100" passes. No lower bound is checked here.
        if (TextUtils.isEmpty(process)) {
            BaseToast.showToast(mContext, edit_process.getHint().toString());
            return;
        } else {
            if (Integer.parseInt(process) > 100) {
                BaseToast.showToast(mContext, "最大进度不能超过100%");
                return;
            }
        }
        if (TextUtils.isEmpty(score)) {
            BaseToast.showToast(mContext, edit_score.getHint().toString());
            return;
        } else {
            if (Integer.parseInt(score) > 100) {
                BaseToast.showToast(mContext, "最大评分不能超过100");
                return;
            }
        }
        if (TextUtils.isEmpty(comment)) {
            BaseToast.showToast(mContext, edit_comment.getHint().toString());
            return;
        }
        MineApiImpl.targetInfoUpdate(mContext, false, realOrderCount, realOrderPrice, process, score, comment, new ApiCallBack<RespNoData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onUpProgress(long totalSize, long currentSize, float progress, long netSpeed) {

            }

            @Override
            public void onHandJson(String json) {

            }

            @Override
            public void onHandle(RespNoData noData, int statusCode) {

            }

            @Override
            public void onSuccess(RespNoData noData) {
                // Dismissal and reload happen only here, so the dialog closes only after the
                // server accepts the update.
                BaseDialog.dismissDialog();
                _requestTargetInfo(type);
            }

            @Override
            public void onFail(int errCode) {
                BaseToast.showToast(mContext, "更新失败，请重试");
            }

            // The dialog is closed and the selected month reloaded only on success; on failure
            // the dialog stays open with the typed values.
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Both the target count and the target price are required. An empty field stops the request
     * and its hint is toasted, so nothing is sent.
     */
    private void _requestTargetInfoSet() {
        String targetOrderCount = edit_target_order_count.getText().toString();
        String targetOrderPrice = edit_target_order_price.getText().toString();
        if (TextUtils.isEmpty(targetOrderCount)) {
            BaseToast.showToast(mContext, edit_target_order_count.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(targetOrderPrice)) {
            BaseToast.showToast(mContext, edit_target_order_price.getHint().toString());
            return;
        }
        MineApiImpl.targetInfoSet(mContext, false, targetOrderCount, targetOrderPrice, new ApiCallBack<RespNoData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onUpProgress(long totalSize, long currentSize, float progress, long netSpeed) {

            }

            @Override
            public void onHandJson(String json) {

            }

            @Override
            public void onHandle(RespNoData noData, int statusCode) {

            }

            @Override
            public void onSuccess(RespNoData noData) {
                // The reload re-evaluates btn_set_target, which hides once the loaded month has a
                // target.
                BaseDialog.dismissDialog();
                _requestTargetInfo(type);
            }

            @Override
            public void onFail(int errCode) {
                // Only a toast. The dialog is dismissed only in onSuccess, so it stays open for a
                // retry.
                BaseToast.showToast(mContext, "设置失败，请重试");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Inflates a fresh layout on each call and rebinds the two target fields, so the submit
     * handler reads the dialog currently shown. The close icon dismisses without sending anything.
     */
    private void showDialogTargetInfoSet() {
        View dialogContent = getLayoutInflater().inflate(R.layout.view_dialog_target_info_set, null);
        edit_target_order_count = dialogContent.findViewById(R.id.edit_target_order_count);
        edit_target_order_price = dialogContent.findViewById(R.id.edit_target_order_price);
        dialogContent.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDialog.dismissDialog();
            }
        });
        dialogContent.findViewById(R.id.btn_submit_set).setOnClickListener(onClickListener);
        BaseDialog.showDialogCenter(mContext, dialogContent);
    }

    /**
     * Prefills from targetInfo, the data of the last successful load. If nothing has loaded yet,
     * targetInfo is null and the fields start empty.
     */
    private void showDialogTargetInfoUpdate() {
        View dialogContent = getLayoutInflater().inflate(R.layout.view_dialog_target_info_update, null);
        dialogContent.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDialog.dismissDialog();
            }
        });
        edit_real_order_count = dialogContent.findViewById(R.id.edit_real_order_count);
        edit_real_order_price = dialogContent.findViewById(R.id.edit_real_order_price);
        edit_process = dialogContent.findViewById(R.id.edit_process);
        edit_score = dialogContent.findViewById(R.id.edit_score);
        edit_comment = dialogContent.findViewById(R.id.edit_comment);

        if (targetInfo != null) {
            edit_real_order_count.setText(targetInfo.getRealOrderCount());
            edit_real_order_price.setText(targetInfo.getRealOrderPrice());
            edit_process.setText(targetInfo.getProcess());
            edit_score.setText(targetInfo.getScore());
            edit_comment.setText(targetInfo.getComment());
        }
        dialogContent.findViewById(R.id.btn_submit_update).setOnClickListener(onClickListener);
        BaseDialog.showDialogCenter(mContext, dialogContent);
    }

    /**
     * Restyles the page before the request. Type 0 hides ll_pre and shows the update button. Type
     * 1 shows ll_pre, which holds the score and comment, and hides the update button. Any other
     * value skips the restyle but is still sent.
     */
    private void _requestTargetInfo(int type) {
        switch (type) {
            case 0:
                //本月业务目标
                ll_pre.setVisibility(View.GONE);
                tv_month_now.setCompoundDrawablesWithIntrinsicBounds(null, drawbleFocus, null, null);
                tv_month_pre.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tv_target_title.setText("本月目标");
                tv_process_title.setText("本月完成度");
                btn_update_process.setVisibility(View.VISIBLE);
                break;
            case 1:
                //上月业务目标
                ll_pre.setVisibility(View.VISIBLE);
                tv_month_now.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tv_month_pre.setCompoundDrawablesWithIntrinsicBounds(null, drawbleFocus, null, null);
                tv_target_title.setText("上月目标");
                tv_process_title.setText("上月完成度");
                btn_update_process.setVisibility(View.GONE);
                break;
        }
        MineApiImpl.getTartetInfo(mContext, false, type, new ApiCallBack<RespTargetInfo>() {
            @Override
            public void onStart() {
                // The loading dialog opened here is closed in onFinish.
                BaseDialog.showDialogLoading(mContext, "请稍候...");
            }

            @Override
            public void onUpProgress(long totalSize, long currentSize, float progress, long netSpeed) {

            }

            @Override
            public void onHandJson(String json) {

            }

            @Override
            public void onHandle(RespTargetInfo respTargetInfo, int statusCode) {

            }

            @Override
            public void onSuccess(RespTargetInfo respTargetInfo) {
                // The response may arrive after the activity is finishing or destroyed; the views
                // are then left untouched.
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                if (respTargetInfo == null) return;
                // targetInfo is replaced before the views are filled, so a later update dialog
                // prefills from this response.
                targetInfo = respTargetInfo.getData();
                if (targetInfo == null) return;
                // This type is the method parameter captured by the callback, so it matches the
                // month requested even if a tab changed the field meanwhile.
                switch (type) {
                    case 0:
                        tv_target_text.setText("总单数：" + targetInfo.getTargetOrderCount()
                                + "  销售额：" + TextTool.doubleToMoney(targetInfo.getTargetOrderPrice()));

                        btn_set_target.setVisibility(View.VISIBLE);

                        // The button stays visible only when both the target count and the target
                        // price are empty; if either is set, it hides.
                        if (TextUtils.isEmpty(targetInfo.getTargetOrderCount()) &&
                                TextUtils.isEmpty(targetInfo.getTargetOrderPrice())) {
                            btn_set_target.setVisibility(View.VISIBLE);//未设置目标时，显示
                        } else {
                            btn_set_target.setVisibility(View.GONE);//已经设置目标时，隐藏按钮
                        }
                        break;
                    case 1:
                        tv_score.setText(targetInfo.getScore());
                        tv_target_text.setText("实际完成单数：" + targetInfo.getRealOrderCount()
                                + "  销售额：" + TextTool.doubleToMoney(targetInfo.getRealOrderPrice()));
                        tv_result_text.setText(targetInfo.getComment());
                        btn_set_target.setVisibility(View.GONE);//上月不允许设置目标
                        break;
                }
                // The process string is parsed as a whole percent. A non-numeric value throws, is
                // caught and leaves the ring and tv_process unchanged. For example "75" makes the
                // thread step the ring from 1 to 75 at about 10 ms each, roughly 0.75 s in all.
                // "0" or a negative value sets the ring to 0 without a thread.
                if (!TextUtils.isEmpty(targetInfo.getProcess())) {
                    try {
                        int total = Integer.parseInt(targetInfo.getProcess());
                        synchronized (mProgressLock) {
                            mTotalProgress = total;
                            // The increment comes before the new thread is created, so any older
                            // thread sees a mismatch and exits, and the new one records the fresh
                            // value.
                            mProgressGeneration++;

                            if (mTotalProgress < 1) {
                                process_view.setProgress(0);
                            } else {
                                // Reset under the same lock so the new thread starts counting from
                                // 0.
                                mCurrentProgress = 0;
                                new Thread(new ProgressRunable()).start();
                            }
                        }
                        // The text shows the final value at once while the ring is still
                        // animating.
                        tv_process.setText(mTotalProgress + "%");
                    } catch (Exception e) {
                    }
                }

            }

            @Override
            public void onFail(int errCode) {

            }

            @Override
            public void onFinish() {
                BaseDialog.dismissDialog();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Steps the completion ring toward mTotalProgress on its own thread. mGeneration is captured
     * when the runnable is constructed, which happens inside the locked block right after the
     * increment.
     */
    class ProgressRunable implements Runnable {
        private final int mGeneration = mProgressGeneration;

        @Override
        public void run() {
            // Each step checks, increments and draws under the lock. The loop ends once the
            // generation changed or the count reached the total. The sleep sits outside the lock
            // so a new load can take it between steps.
            while (true) {
                synchronized (mProgressLock) {
                    if (mGeneration != mProgressGeneration || mCurrentProgress >= mTotalProgress) {
                        break;
                    }
                    mCurrentProgress += 1;
                    process_view.setProgress(mCurrentProgress);
                }
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
