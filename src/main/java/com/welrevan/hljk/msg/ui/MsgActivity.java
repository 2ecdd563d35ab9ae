package com.welrevan.hljk.msg.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.stub.EmptyView;
import cn.melvalix.library.network.UserPrefs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.entity.MsgMainInfo;
import com.welrevan.hljk.general.entity.VoMsgTopFlow;
import com.welrevan.hljk.general.presenter.PresenterGeneral;
import com.welrevan.hljk.host.QmActivity;
import com.welrevan.hljk.mine.ui.activity.FeedbackRecordActivity;
import com.welrevan.hljk.msg.adapter.MsgMainAdapter;
import com.welrevan.hljk.nine.ui.business.ApplyRecordActivity;
import com.welrevan.hljk.square.ui.InteractiveRecordActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Shows a two-column grid of top entries above a vertical flow list. Both lists are filled by a
 * single request with tag 0.
 */
public class MsgActivity extends BaseActivity implements OnRefreshListener {
    private PresenterGeneral presenterGeneral;
    @BindView(R.id.srl_mgs)
    SmartRefreshLayout srlMgs;

    @BindView(R.id.rlv_msg_main_top)
    RecyclerView rlvMsgMainTop;
    @BindView(R.id.rlv_msg_main)
    RecyclerView rlvMsgMain;
    @BindView(R.id.iv_msg_notification_bg)
    ImageView ivMsgNotificationBg;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_msg_notification)
    TextView tvMsgNotification;
    @BindView(R.id.group_bottom_notification)
    Group groupBottomNotification;


    private MsgMainAdapter msgMainTopAdapter;
    private MsgMainAdapter msgMainAdapter;
    private EmptyView emptyView;

    @Override
    public void setInitView() {
        setTopBarTitle("全部消息");
        tvBarMore.setText("清除未读");

        presenterGeneral = new PresenterGeneral(this);

        // The adapters start with no data and receive their lists in showData. Both share one
        // click handler.
        msgMainTopAdapter = new MsgMainAdapter(R.layout.msg_item_main_top, true, null);
        msgMainTopAdapter.setOnItemClickListener(onItemClickListener);
        rlvMsgMainTop.setLayoutManager(new GridLayoutManager(mContext, 2));
        rlvMsgMainTop.setAdapter(msgMainTopAdapter);

        msgMainAdapter = new MsgMainAdapter(R.layout.msg_item_main, false, null);
        msgMainAdapter.setOnItemClickListener(onItemClickListener);
        rlvMsgMain.setLayoutManager(new LinearLayoutManager(mContext));
        rlvMsgMain.setAdapter(msgMainAdapter);

        // The list content does not take touches while a refresh is running.
        srlMgs.setDisableContentWhenRefresh(true);
        srlMgs.setOnRefreshListener(this);
        // Starts the first load. A non-null layout passes true as the second argument, while
        // onRefresh(null) passes false.
        onRefresh(srlMgs);
    }

    private OnItemClickListener onItemClickListener = (BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
        VoMsgTopFlow item = (VoMsgTopFlow) adapter.getItem(position);

        // The server type string is mapped to an internal msgType, and msgType then picks the
        // screen, e.g. "10" gives 2, which opens MsgPublicListActivity with type "10". Unknown
        // types become -1 and show the "暂无消息" toast.
        int msgType = -1;
        switch (item.getType()) {
            case "1":
                msgType = 0;
                break;
            case "3":
                msgType = 1;
                break;
            case "7":
                msgType = 6;
                break;
            case "8":
                msgType = 7;
                break;
            case "10":
                msgType = 2;
                break;
            case "11": // 健康消息
                msgType = 8;
                break;
            case "12":
                msgType = 3;
                break;
            case "13":
                msgType = 4;
                break;
            case "14":
                msgType = 9;
                break;
            case "15":
                msgType = 5;
                break;
            case "16": // 互动
                msgType = 10;
                break;
            default:
                msgType = -1; // 暂无消息
                break;
        }

        switch (msgType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                // The raw server type, not msgType, is passed on to the list screen.
                MsgPublicListActivity.actionStart(mContext, item.getMsgName(), item.getType());
                break;

            case 6:
                startActivity(new Intent(mContext, QmActivity.class));
                break;

            case 7: // 反馈
                FeedbackRecordActivity.actionStart(mContext, 1);
                break;

            case 8: // 健康消息
                MsgHealthListActivity.actionStart(mContext);
                break;

            case 9:
                ApplyRecordActivity.actionStart(mContext, item.getType());
                break;

            case 10: // 互动
                startActivity(new Intent(mContext, InteractiveRecordActivity.class));
                break;

            default:
                BaseToast.showToast(mContext, "暂无消息");
                break;
        }
    };

    @Override
    public void setOthers() {
        emptyView = new EmptyView(mContext);
        emptyView.setEmptyPic(R.drawable.empty_ic_msg);
        emptyView.setEmptyText("暂无消息，点击此处重试");
        // Retrying from the empty view reloads when logged in and otherwise goes to login.
        emptyView.setListener(() -> {
            if (UserPrefs.isLogin()) {// 刷新列表
                onRefresh(srlMgs);
            } else {
                toLogin();
            }
        });
        msgMainAdapter.setEmptyView(emptyView);
        // "清除未读" becomes visible once either adapter binds an item with a non-null count. Each
        // adapter reports this at most once.
        msgMainAdapter.setOnCanCleanListener(showed -> {
            if (showed) {
                tvBarMore.setVisibility(View.VISIBLE);
            }
        });
        msgMainTopAdapter.setOnCanCleanListener(showed -> {
            if (showed) {
                tvBarMore.setVisibility(View.VISIBLE);
            }
        });

        tvBarMore.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bar_more:
                showDialogClearMsg();
                break;
            case R.id.tv_open:
                // On 5.0 and above this opens the app's notification settings, and on 4.4 exactly
                // it opens the app details page. On any lower version the tap does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", mContext.getPackageName());
                    intent.putExtra("app_uid", mContext.getApplicationInfo().uid);
                    startActivity(intent);
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (presenterGeneral != null) {
            presenterGeneral.getMsgMainInfo(0, refreshLayout != null);
        }
    }

    @Override
    public void showData(int tag, Object data) {
        // Results that arrive while the activity is finishing or destroyed are dropped, and this
        // includes the finishRefresh call below.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing())
            return;

        switch (tag) {
            // 获取主消息列表
            case 0:
                MsgMainInfo msgMainInfo = (MsgMainInfo) data;
                List<VoMsgTopFlow> list = msgMainInfo.getTopMsgList();
                if (list != null && list.size() > 0) {
                    rlvMsgMainTop.setVisibility(View.VISIBLE);
                    msgMainTopAdapter.setNewInstance(msgMainInfo.getTopMsgList());
                } else {
                    // INVISIBLE keeps the grid's space in the layout, which GONE would collapse.
                    rlvMsgMainTop.setVisibility(View.INVISIBLE);
                }

                if (msgMainInfo.getFlowMsgList() != null && msgMainInfo.getFlowMsgList().size() > 0) {
                    msgMainAdapter.setNewInstance(msgMainInfo.getFlowMsgList());
                } else {
                    // Clearing the data and then attaching the empty view again shows the retry
                    // placeholder.
                    msgMainAdapter.setNewInstance(null);
                    msgMainAdapter.setEmptyView(emptyView);
                }
                break;
            // 清除未读消息
            case 1:
                // Reloads after the clear request. Passing null sends false as the second
                // argument.
                onRefresh(null);
                break;
        }
        // The refresh animation ends after every tag, not only after the list load.
        if (srlMgs != null) {
            srlMgs.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 重置视图
     */
    public void resumeView() {
        // When logged in, the lists are reloaded and the clear button is shown. When logged out,
        // the button is hidden, the screen is rebuilt, and a count of 0 is broadcast with
        // "UPDATE.INDEX.MSG".
        if (UserPrefs.isLogin()) {
            onRefresh(null);
            if (tvBarMore != null) {
                tvBarMore.setVisibility(View.VISIBLE);
            }
        } else {
            if (tvBarMore != null) {
                tvBarMore.setVisibility(View.GONE);
            }
            // setInitView creates a new presenter and new adapters and starts a refresh. setOthers
            // has to follow it, because it attaches the empty view and the listeners to those new
            // adapters.
            setInitView();
            setOthers();
            Intent intent = new Intent();
            intent.setAction("UPDATE.INDEX.MSG");
            intent.putExtra("count", 0);
            mContext.sendBroadcast(intent);
        }
    }

    // 确定是否要清理（未读）消息
    private void showDialogClearMsg() {
        BaseDialog.showDialog(mContext, null, "确定全部要清理未读吗？", "取消", "确定", null
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tag 1 matches the "清除未读消息" branch of showData, which reloads the lists.
                        presenterGeneral.msgMainClear(1);
                    }
                }, false);
    }

    // 检查手机是否开启通知权限
    private void checkNotifySetting() {
        // The bottom banner group is shown only while notifications are disabled for the app.
        if (NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
            groupBottomNotification.setVisibility(View.GONE);
        } else {
            groupBottomNotification.setVisibility(View.VISIBLE);
        }
    }
}
