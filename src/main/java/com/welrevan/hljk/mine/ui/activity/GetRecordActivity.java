/*
 * Shows a paged list of records in a RecyclerView inside a SmartRefreshLayout, loading pages
 * through PresenterMine.getRecord. setInitView builds the adapter, configures the refresh layout
 * and calls onRefresh itself for the first page. Each result comes back through showData, which
 * replaces or appends rows depending on pagePos. Tapping an item asks the main screen to switch
 * tab and returns to MainActivity.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;
import cn.melvalix.library.baseui.util.ActivityUtil;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.event.MainTabEvent;
import com.welrevan.hljk.host.MainActivity;
import com.welrevan.hljk.mine.adapter.GetRecordAdapter;
import com.welrevan.hljk.mine.entity.GetRecordBean;
import com.welrevan.hljk.mine.presenter.PresenterMine;
import com.welrevan.hljk.square.listener.AdapterClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

public class GetRecordActivity extends BaseActivity implements OnRefreshLoadMoreListener, AdapterClickListener {


    /**
     * Filled by id in GetRecordActivity_ViewBinding, and set back to null by its unbind.
     */
    @BindView(R.id.srl_public)
    SmartRefreshLayout srlPublic;
    @BindView(R.id.rlv_public_all)
    RecyclerView rlvPublicAll;

    private PresenterMine presenterMine;



    private GetRecordAdapter recordAdapter; //适配器

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh;
    }


    public static void actionStart(Context context) {
        Intent intent = new Intent(context, GetRecordActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void setInitView() {
        setTopBarTitle("领取记录");
        presenterMine = new PresenterMine(this);
        rlvPublicAll.setLayoutManager(new LinearLayoutManager(mContext));
        recordAdapter = new GetRecordAdapter(this);
        rlvPublicAll.setAdapter(recordAdapter); //设置适配器

        //是否在加载完成时滚动列表显示新的内容
        srlPublic.setEnableScrollContentWhenLoaded(true);
        //内容不满一页时禁止上拉
        srlPublic.setEnableLoadMoreWhenContentNotFull(false);
        //是否在刷新和加载的时候禁止列表的操作
        srlPublic.setDisableContentWhenRefresh(true);
        srlPublic.setDisableContentWhenLoading(true);


        srlPublic.setOnRefreshLoadMoreListener(this); //刷新和加载监听
        // The first page goes through the same path as a user pull-down, which resets pagePos to
        // 1.
        onRefresh(srlPublic); //刷新

    }

    @Override
    public void setOthers() {

    }


    @Override
    public void showData(int requestType, @Nullable Object data) {
        // A result arriving after the screen closes is dropped without touching the list or the
        // refresh indicators.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        if (null != data) {
            GetRecordBean getRecordBean = (GetRecordBean) data;

            // Page 1 replaces the list and shows EmptyView when nothing came back; later pages
            // append to it.
            if (pagePos == 1) {
                //第一页的时候   刷新
                if (getRecordBean.getData() == null || getRecordBean.getData().size() == 0) {
                    recordAdapter.setNewInstance(null);
                    recordAdapter.setEmptyView(new EmptyView(mContext));
                } else {
                    recordAdapter.setNewInstance(getRecordBean.getData());
                }
            } else {
                //后续页的时候   追加
                recordAdapter.addData(getRecordBean.getData());
            }
            // A missing page, or one with fewer items than pageNum, is taken as the last page and
            // stops load-more until a later full page calls resetNoMoreData.
            if (getRecordBean.getData() == null || getRecordBean.getData().size() < pageNum) {
                srlPublic.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
            } else {
                srlPublic.resetNoMoreData();//恢复没有更多数据的原始状态
            }
        } else if (pagePos > 1) {
            pagePos--;
        }
        if (srlPublic != null) {
            srlPublic.finishRefresh();
            srlPublic.finishLoadMore();
        }
    }

    //下拉刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pagePos = 1; //设置页  1
        presenterMine.getRecord(0, refreshLayout == null ? false : true, pagePos);
    }


    //上拉加载
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pagePos advances before the request, and showData undoes this if the result is null.
        pagePos++; //页数+1
        presenterMine.getRecord(0, refreshLayout == null ? false : true, pagePos);
    }


    @Override
    public void onClick(View view) {
    }

    @Override
    public void onAdapterClick(int dataPostion, int position, int type, View v) {
        Log.i("devlog", "dianji");
        EventBus.getDefault().post(new MainTabEvent(2));
        ActivityUtil.finishToActivity(MainActivity.class);
    }

}
