/*
 * Shows a paged list of general messages of one type, with the title and type taken from the
 * launching Intent. handIntent reads the extras, setInitView builds the list and requests page one
 * at once, and setOthers asks the presenter for read info of the same type. Refresh and load-more
 * request pages under code 1, which showData uses to replace or append rows and to decide from
 * pageNum whether more pages exist. Tapping a row opens an order screen or device management,
 * depending on the message type.
 */
package com.welrevan.hljk.msg.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.msg.entity.MsgGeneralList;
import com.welrevan.hljk.msg.entity.MsgPublicInfo;
import com.welrevan.hljk.msg.presenter.PresenterMsg;
import com.welrevan.hljk.msg.ui.adapter.MsgPublicAdapter;
import com.welrevan.hljk.nine.ui.OrderMoxaActivity;
import com.welrevan.hljk.nine.ui.business.DeviceManageNewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * describe 消息列表
 */
public class MsgPublicListActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;
    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    private TextView tv_nodata;

    private PresenterMsg presenterMsg;
    private MsgPublicAdapter msgPublicAdapter;

    /**
     * Default type, overwritten in handIntent by the extra, which becomes null if the caller did
     * not supply it.
     */
    private String msgType = "1";
    private String titleStr = "消息列表";

    public static void actionStart(Context context, String str, String msgTypeStr) {
        Intent intent = new Intent(context, MsgPublicListActivity.class);
        intent.putExtra("msgType", msgTypeStr);
        intent.putExtra("titleStr", str);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.public_srl_recycler;
    }

    @Override
    public void handIntent(Intent intent) {
        // A missing title extra yields null, and setInitView then falls back to the default title.
        titleStr = intent.getStringExtra("titleStr");
        msgType = intent.getStringExtra("msgType");
    }

    @Override
    public void setInitView() {
        setTopBarTitle(TextUtils.isEmpty(titleStr) ? "消息列表" : titleStr);

        presenterMsg = new PresenterMsg(this);

        msgPublicAdapter = new MsgPublicAdapter(null);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(this));
        rlvPublicAll.setAdapter(msgPublicAdapter);
        msgPublicAdapter.setOnItemClickListener((adapter, view, position) -> {
            MsgPublicInfo publicInfo = msgPublicAdapter.getItem(position);
            // Types 12 and 13 both open OrderMoxaActivity on the tab mapped from mid and differ
            // only in the boolean argument; 15 opens device management; any other type ignores the
            // tap.
            switch (publicInfo.getType()) {
                case 12:
                    OrderMoxaActivity.actionStart(mContext, getTabPosition(publicInfo.getMid()), false);
                    break;
                case 13:
                    OrderMoxaActivity.actionStart(mContext, getTabPosition(publicInfo.getMid()), true);
                    break;
                case 15:
                    DeviceManageNewActivity.actionStart(mContext);
                    break;
            }
        });
        srlPublic.setEnableScrollContentWhenLoaded(true);
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);
        srlPublic.setOnRefreshLoadMoreListener(this);
        // Page one is requested once during view setup rather than on every resume.
        onRefresh(srlPublic);
    }

    @Override
    public void setOthers() {
        // Uses the same message type as the list requests, with code 0, which showData has no case
        // for.
        presenterMsg.getMsgReadInfo(0, msgType);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes showData replace the rows instead of appending.
        pagePos = 1;
        presenterMsg.getMsgGeneralInfo(1, pagePos, msgType);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pagePos++;
        // Advanced before the request so showData's page-one test sees the new page number.
        presenterMsg.getMsgGeneralInfo(1, pagePos, msgType);
    }

    @Override
    public void showData(int type, Object object) {
        // Replies arriving while the screen is destroyed or finishing are dropped without touching
        // any views.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (type) {
            case 1:
                MsgGeneralList msgGeneralList = (MsgGeneralList) object;
                List<MsgPublicInfo> msgPublicInfoList = msgGeneralList.getMsgList();
                if (msgPublicInfoList != null) {
                    if (pagePos == 1) {
                        if (msgPublicInfoList.size() == 0) {
                            msgPublicAdapter.setNewInstance(null);
                            msgPublicAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_msg, "暂无消息"));
                        } else {
                            msgPublicAdapter.setNewInstance(msgPublicInfoList);
                            rlvPublicAll.scrollToPosition(0);
                        }
                    } else {
                        msgPublicAdapter.addData(msgPublicInfoList);
                    }
                    // The page size comes from the base class: with a pageNum of 20, a reply of 15
                    // ends load-more, while a full page re-enables it.
                    if (msgPublicInfoList.size() < pageNum) {
                        srlPublic.finishLoadMoreWithNoMoreData();
                    } else {
                        srlPublic.resetNoMoreData();
                    }
                } else {
                    // A null list keeps the rows already shown and only sets the empty view.
                    msgPublicAdapter.setEmptyView(new EmptyView(mContext, R.drawable.empty_ic_msg, "暂无消息"));
                }
                break;
        }
        // Both indicators are stopped after every handled reply, whichever branch ran.
        if (srlPublic != null) {
            srlPublic.finishRefresh();
            srlPublic.finishLoadMore();
        }
    }

    /**
     * Maps the message mid to the tab index opened in OrderMoxaActivity.
     */
    public int getTabPosition(String mid) {
        // Ids "0" to "2" map to the same index, "3" and "4" swap to 4 and 3, and any other id
        // gives 0; for example mid "3" opens tab 4. A null mid throws NullPointerException, since
        // a switch on a String dereferences it.
        switch (mid) {
            case "0":
                return 0;
            case "1":
                return 1;
            case "2":
                return 2;
            case "3":
                return 4;
            case "4":
                return 3;
            default:
                return 0;
        }
    }

    @Override
    public void onClick(View view) {

    }
}
