/*
 * Shows a paged list of records from PresenterMine, with pull-to-refresh and pull-up loading.
 * setInitView builds the list and sends the first request. onRefresh and onLoadMore set the
 * inherited page counter pagePos and request that page. Each response comes back through showData,
 * which either replaces or extends the adapter's list and decides whether more pages can load.
 * Every request passes the "type" string from the launching intent, and tapping a row opens
 * JiangJinJiLuActivity with that row.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fendelio.common.utils.CommonUtil;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.mine.adapter.JiangJinAdapter;
import com.welrevan.hljk.mine.entity.JiangJin;
import com.welrevan.hljk.mine.presenter.PresenterMine;
import com.welrevan.hljk.utils.ItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class JiangJinActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.srl_jiang_jin)
    SmartRefreshLayout srl_jiang_jin;
    @BindView(R.id.tv_jiang_jin)
    TextView tv_jiang_jin;
    @BindView(R.id.rv_jiang_jin)
    RecyclerView rv_jiang_jin;

    private PresenterMine presenterMine;
    private JiangJinAdapter jiangJinAdapter;
    private String type;

    @Override
    public void setInitView() {
        setTopBarTitle("待产生奖金记录");

        presenterMine = new PresenterMine(this);

        type = getIntent().getStringExtra("type");

        jiangJinAdapter = new JiangJinAdapter();
        rv_jiang_jin.setLayoutManager(new LinearLayoutManager(mContext));
        rv_jiang_jin.addItemDecoration(new ItemDecoration(mContext, R.drawable.shape_recycler_divider_tr_10));
        rv_jiang_jin.setAdapter(jiangJinAdapter);

        // Pull-up loading stays off while the list is shorter than the screen, and the list
        // ignores touches while a refresh or load runs, so rows cannot be tapped while their data
        // is being replaced.
        srl_jiang_jin.setEnableScrollContentWhenLoaded(true);
        srl_jiang_jin.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        srl_jiang_jin.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        srl_jiang_jin.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        srl_jiang_jin.setOnRefreshLoadMoreListener(this);

        // The first request uses pagePos as the base class left it. showData replaces the list and
        // sets the total only when pagePos is 1, and appends for any other value.
        presenterMine.getJiangJin(0, pagePos, type);
    }

    @Override
    public void setOthers() {
        jiangJinAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(mContext, JiangJinJiLuActivity.class);
                // The row is put into the intent as a Serializable under "data", and
                // JiangJinJiLuActivity reads it back as JiangJin.DataBean, so the adapter's items
                // must be of that serializable type.
                intent.putExtra("data", (Serializable) jiangJinAdapter.getData().get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void showData(int code, Object object) {
        // Responses can arrive after the screen has been destroyed or is finishing, so they are
        // dropped then. Both refresh and load-more indicators are stopped, because either kind of
        // request can be the one that is finishing.
        if (srl_jiang_jin != null && mContext != null && !mContext.isDestroyed() && !mContext.isFinishing()) {
            if (srl_jiang_jin != null){
                srl_jiang_jin.finishRefresh();
                srl_jiang_jin.finishLoadMore();
            }

            // A null result counts as a failed load, and the page counter steps back so the next
            // pull-up asks for the same page again. For example, if page 3 fails, pagePos goes
            // back to 2 and the next onLoadMore requests 3. Page 1 is never decremented below 1.
            if (object == null) {
                if (pagePos > 1) {
                    pagePos--;
                }
                return;
            }

            JiangJin jiangJin = (JiangJin) object;

            // Page 1 sets the total text and replaces the adapter's list, and later pages append
            // to it.
            if (pagePos == 1){
                tv_jiang_jin.setText(CommonUtil.buQuan(jiangJin.getTotal_sum_price()));

                // An empty first page installs a fresh empty list together with EmptyView, so the
                // placeholder shows in place of the rows.
                if (jiangJin.getData().size() == 0){
                    jiangJinAdapter.setNewInstance(new ArrayList<>());
                    jiangJinAdapter.setEmptyView(new EmptyView(mContext));
                }else {
                    jiangJinAdapter.setNewInstance(jiangJin.getData());
                }

            }else {
                jiangJinAdapter.addData(jiangJin.getData());
            }

            // A page shorter than pageNum marks the end of the data. For example, with pageNum 10
            // a page of 7 rows disables further loading. A full page clears that flag, which also
            // lets loading work again after a refresh that follows an earlier end.
            if (jiangJin.getData().size() < pageNum){
                srl_jiang_jin.finishLoadMoreWithNoMoreData();
            }else {
                srl_jiang_jin.resetNoMoreData();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jiang_jin;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The counter is increased before the request is sent, and showData undoes this if the
        // result is null.
        pagePos++;

        presenterMine.getJiangJin(0, pagePos, type);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always restarts at page 1, so showData replaces the list instead of appending.
        pagePos = 1;

        presenterMine.getJiangJin(0, pagePos, type);
    }
}
