/*
 * Shows the paged list of tongue-diagnosis records and lets the user delete several at once. The
 * list belongs to the current user, or to one user id passed in. The static actionStart overloads
 * put the extras that handIntent reads, and setInitView asks PresenterMine for page 1. Results
 * come back through showData keyed by result code: 0 for the log list, 1 for a user list and 2 for
 * a finished delete. Delete mode, toggled from the top bar, shows per-row checkboxes, and the del
 * and quan flags and each TongueLog's show/select flags must stay in step, with the adapter
 * notified after each change.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.mine.adapter.TongueDiagnosisLogAdapter;
import com.welrevan.hljk.mine.entity.TongueLog;
import com.welrevan.hljk.mine.entity.TongueUserInfo;
import com.welrevan.hljk.mine.listener.OnTongueLogListener;
import com.welrevan.hljk.mine.presenter.PresenterMine;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * description：舌诊记录页面
 */
public class TongueDiagnosisLogActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_user_info)
    TextView tv_user_info;
    @BindView(R.id.tv_user_empty)
    TextView tv_user_empty;
    @BindView(R.id.lv_loglist)
    ListView lv_loglist;
    @BindView(R.id.iv_user_avatar)
    CircleImageView iv_avatar;
    @BindView(R.id.tv_edit_user)
    TextView tv_edit_user;
    @BindView(R.id.header_user)
    LinearLayout header_user;
    @BindView(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @BindView(R.id.rl_sz_sc)
    RelativeLayout rl_sz_sc;
    @BindView(R.id.tv_sz_sc_all)
    TextView tv_sz_sc_all;
    @BindView(R.id.tv_sz_delete)
    TextView tv_sz_delete;
    /**
     * Profile whose name, sex and age showUserInfo renders; filled from the intent extra or from
     * the first entry of a result-1 list.
     */
    private TongueUserInfo tongueUserInfo;
    /**
     * Page number sent with each log request; starts at 1, is reset by pull-to-refresh and is
     * pre-incremented by load-more.
     */
    private int pagePos = 1;
    /**
     * Records from the latest result-0 response; the adapter is built over this same list, so rows
     * are selected and removed here directly before notifyDataSetChanged.
     */
    private List<TongueLog> loglist;
    private TongueDiagnosisLogAdapter tongueDiagnosisLogAdapter;
    private PresenterMine presenterMine;
    private int type = 0;//type=0 代表点击我的舌诊记录，1代表点击某一个用户
    /**
     * Read from the "userid" extra; stays 0 when the activity is started without it, and is passed
     * unchanged to every log request.
     */
    private int user_id;//用户id

    /**
     * True while delete mode is on: rows show checkboxes, a row click toggles its selection
     * instead of opening details, and the top-bar text shows the done label.
     */
    private boolean del = false;

    /**
     * Opens the list with type 0 and a profile carried as a serializable extra; no user id is put,
     * so requests go out with user id 0.
     */
    public static void actionStart(Context mContext, TongueUserInfo userInfo) {
        Intent intent = new Intent(mContext, TongueDiagnosisLogActivity.class);
        intent.putExtra("tongueUserInfo", userInfo);
        intent.putExtra("type", 0);
        mContext.startActivity(intent);
    }

    /**
     * Opens the list for one user with type 1; the id travels under the "userid" key that
     * handIntent reads.
     */
    public static void actionStart(Context mContext, int user_id) {
        Intent intent = new Intent(mContext, TongueDiagnosisLogActivity.class);
        intent.putExtra("userid", user_id);
        intent.putExtra("type", 1);
        mContext.startActivity(intent);
    }

    public static void actionStart(Context mContext) {
        Intent intent = new Intent(mContext, TongueDiagnosisLogActivity.class);
        intent.putExtra("type", 0);
        mContext.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tongue_log_activity;
    }

    /**
     * Extras missing from the intent fall back to type 0, user id 0 and a null profile.
     */
    @Override
    public void handIntent(Intent data) {
        super.handIntent(data);
        type = data.getIntExtra("type", 0);
        user_id = data.getIntExtra("userid", 0);
        tongueUserInfo = (TongueUserInfo) data.getSerializableExtra("tongueUserInfo");
    }


    /**
     * Registers this activity for the top-bar right text and the three bound buttons, then
     * requests page 1 at once; the presenter must be created before that call. The leading 0
     * matches the result code showData treats as the log list.
     */
    @Override
    public void setInitView() {
        setTopBarTitle("舌诊记录", "删除", this);
        presenterMine = new PresenterMine(this);
        tv_edit_user.setOnClickListener(this);
        tv_sz_sc_all.setOnClickListener(this);
        tv_sz_delete.setOnClickListener(this);
        presenterMine.getTongueLog(0, pagePos, user_id);
    }

    @Override
    public void setOthers() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Toggles delete mode. Leaving it hides the bottom bar and clears every row's checkbox
            // and selection; entering it resets select-all to unchecked and shows an unchecked
            // checkbox on each row, so a new session never inherits old selections.
            case R.id.tv_bar_more:
                if (del) {
                    del = false;
                    tvBarMore.setText("删除");
                    rl_sz_sc.setVisibility(View.GONE);
                    if (loglist != null && loglist.size() > 0) {
                        for (int i = 0; i < loglist.size(); i++) {
                            loglist.get(i).setShow(false);
                            loglist.get(i).setSelect(false);
                        }
                        tongueDiagnosisLogAdapter.notifyDataSetChanged();
                    }
                } else {
                    del = true;
                    quan = false;
                    tvBarMore.setText("完成");
                    rl_sz_sc.setVisibility(View.VISIBLE);
                    tv_sz_sc_all.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_cb_unchecked, 0, 0, 0);
                    if (loglist != null && loglist.size() > 0) {
                        for (int i = 0; i < loglist.size(); i++) {
                            loglist.get(i).setShow(true);
                            loglist.get(i).setSelect(false);
                        }
                        tongueDiagnosisLogAdapter.notifyDataSetChanged();
                    }
                }
                // The adapter stays null until a non-empty list has arrived, so the mode is passed
                // on only when one exists.
                if (tongueDiagnosisLogAdapter != null) {
                    tongueDiagnosisLogAdapter.setDel(del);
                }
                break;
            case R.id.tv_edit_user:
                TongueDiagnosisUsersActivity.actionStart(mContext);
                break;
            case R.id.tv_sz_delete:
                checkId();
                break;
            // Flips select-all and applies it to every row through setQuan.
            case R.id.tv_sz_sc_all:
                quan = !quan;
                setQuan();
                break;
        }
    }

    /**
     * Select-all state behind the tv_sz_sc_all icon; set by that button, recomputed by isQuan
     * after each row click, and cleared after a delete.
     */
    private boolean quan = false;

    /**
     * Results that arrive after the activity is finishing or destroyed are dropped, so no views
     * are touched on a closed screen.
     */
    @Override
    public void showData(int resultCode, Object o) {
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing())
            return;
        switch (resultCode) {
            // Each non-empty response replaces the whole list and builds a new adapter over it; an
            // empty or null result only shows the empty view.
            case 0:
                loglist = (List<TongueLog>) o;
                if (loglist != null && loglist.size() > 0) {
                    tongueDiagnosisLogAdapter = new TongueDiagnosisLogAdapter(this, loglist);
                    tongueDiagnosisLogAdapter.setListener(onTongueLogListener);
                    lv_loglist.setAdapter(tongueDiagnosisLogAdapter);
                    ll_empty_view.setVisibility(View.GONE);
                } else {
                    ll_empty_view.setVisibility(View.VISIBLE);
                }
                break;
            // Only the first profile in the list is shown; a wrong payload type or a null list is
            // caught and ignored.
            case 1:
                try {
                    List<TongueUserInfo> userInfos = (List<TongueUserInfo>) o;
                    if (userInfos.size() > 0) {
                        tongueUserInfo = userInfos.get(0);
                        showUserInfo();
                    }
                } catch (Exception e) {

                }
                break;
            // Any non-null payload counts as success; the rows are then removed locally, based on
            // the current selection, rather than reloaded.
            case 2:
                if (o != null) {
                    BaseToast.showToast(mContext, "删除成功");
                    removeData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sex value 1 picks the male label and avatar; any other value, including 0, falls to the
     * female ones. A null profile throws on the first call and is swallowed before any view
     * changes.
     */
    private void showUserInfo() {
        try {
            tv_name.setText(tongueUserInfo.getName());
            String sex = "女";
            if (tongueUserInfo.getSex() == 1) sex = "男";
            tv_user_info.setText("性别：" + sex + " 年龄：" + tongueUserInfo.getAge());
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
    public void onRefresh(RefreshLayout refreshLayout) {
        pagePos = 1;
        presenterMine.getTongueLog(0, pagePos, user_id);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Pre-increment: the first load-more after page 1 asks for page 2.
        presenterMine.getTongueLog(0, ++pagePos, user_id);
    }


    /**
     * In delete mode the clicked row's selection flips and the select-all icon is recomputed;
     * otherwise the record's out id opens the detail screen.
     */
    private OnTongueLogListener onTongueLogListener = new OnTongueLogListener() {
        @Override
        public void onTlItemClick(int position, TongueLog tongueLog) {
            if (del) {
                if (loglist.get(position).isSelect()) {
                    loglist.get(position).setSelect(false);
                } else {
                    loglist.get(position).setSelect(true);
                }
                tongueDiagnosisLogAdapter.notifyDataSetChanged();
                isQuan();
            } else {
                TongueDiagnosisLogInfoActivity.actionStart(mContext, tongueLog.getOutId());
            }
        }
    };

    /**
     * Sets every row's selection to match quan while keeping checkboxes shown, then sets the
     * matching icon; with no rows only the icon changes.
     */
    private void setQuan() {
        if (quan) {
            if (loglist != null && loglist.size() > 0) {
                for (int i = 0; i < loglist.size(); i++) {
                    loglist.get(i).setShow(true);
                    loglist.get(i).setSelect(true);
                }
                tongueDiagnosisLogAdapter.notifyDataSetChanged();
            }
            tv_sz_sc_all.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_cb_checked, 0, 0, 0);
        } else {
            if (loglist != null && loglist.size() > 0) {
                for (int i = 0; i < loglist.size(); i++) {
                    loglist.get(i).setShow(true);
                    loglist.get(i).setSelect(false);
                }
                tongueDiagnosisLogAdapter.notifyDataSetChanged();
            }
            tv_sz_sc_all.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_cb_unchecked, 0, 0, 0);
        }
    }

    /**
     * Select-all becomes true only when no row is unselected. E.g. rows [selected, unselected,
     * selected] stop at index 1 with quan false, while three selected rows fall through to true.
     * An empty list also ends with quan true.
     */
    private void isQuan() {
        for (int i = 0; i < loglist.size(); i++) {
            if (loglist.get(i).isSelect() == false) {
                quan = false;
                tv_sz_sc_all.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_cb_unchecked, 0, 0, 0);
                return;
            }
        }
        quan = true;
        tv_sz_sc_all.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_cb_checked, 0, 0, 0);
    }

    /**
     * Joins the ids of selected rows with commas and checks the status rule before asking for
     * confirmation. With selected ids 5 and 9, id becomes "5,9," and the trailing comma is cut to
     * "5,9". isFaild records whether some unselected row has status 1.
     */
    private void checkId() {
        String id = "";
        boolean isFaild = false;
        for (int i = 0; i < loglist.size(); i++) {
            if (loglist.get(i).isSelect()) {
                id += loglist.get(i).getId() + ",";
            } else {
                if (loglist.get(i).getStatus() == 1) {
                    isFaild = true;
                }
            }
        }
        // With nothing selected id stays empty, so only a prompt is shown.
        if (TextUtils.isEmpty(id)) {
            BaseToast.showToast(mContext, "请选择要删除的舌诊记录");
            return;
        }
        final String finalId = id;
        if (isFaild) {
            //未选中的记录中仍有状态为 1 的项，可直接删除
            showDialogDel(finalId.substring(0, finalId.length() - 1));
        } else {
            //检测选中项中是否包含状态为 1 的记录
            boolean isSelect = false;
            for (int i = 0; i < loglist.size(); i++) {
                if (loglist.get(i).isSelect() && loglist.get(i).getStatus() == 1) {
                    isSelect = true;
                    break;
                }
            }
            // Example: rows A (status 1) and B (status 0). Selecting only A leaves no unselected
            // status-1 row while A itself has status 1, so the toast blocks it. Selecting only B
            // leaves A, so the earlier branch deletes. If no row has status 1, the delete goes
            // ahead.
            if (isSelect) {
                BaseToast.showToast(mContext, "请至少保留一条测试成功的舌诊记录");
            } else {
                showDialogDel(finalId.substring(0, finalId.length() - 1));
            }
        }
    }

    /**
     * The request is sent only from the confirm button; showData receives the answer under result
     * code 2.
     */
    private void showDialogDel(String finalId) {
        BaseDialog.showDelDialog(mContext, "确定删除吗？", "取消", "确定", null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenterMine.tongueDel(2, finalId);
            }
        }, false);
    }


    /**
     * Walks from the end so that removing index i does not shift rows not yet visited. With rows 1
     * and 2 selected in a list of three, index 2 goes first and then index 1. This relies on the
     * selection still matching the ids that checkId sent.
     */
    private void removeData() {
        if (loglist != null && loglist.size() > 0) {
            for (int i = loglist.size() - 1; i >= 0; i--) {
                if (loglist.get(i).isSelect()) {
                    loglist.remove(i);
                }
            }
            tongueDiagnosisLogAdapter.notifyDataSetChanged();
        }

        if (quan) {
            quan = false;
            tv_sz_sc_all.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_cb_unchecked, 0, 0, 0);
        }

        // Once the list is empty, delete mode ends and the top-bar text is hidden, since nothing
        // is left to delete.
        if (loglist.size() == 0) {
            del = false;
            tvBarMore.setText("删除");
            tvBarMore.setVisibility(View.GONE);
            rl_sz_sc.setVisibility(View.GONE);
        }
    }

}
