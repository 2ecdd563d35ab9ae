/*
 * Shows interaction records in a paged list with pull-to-refresh and load-more. Refresh resets the
 * page to 1 and load-more advances it. Each asks PresenterSquare for that page, and the result
 * comes back through showData. showData either replaces or appends the adapter data, then tells
 * the refresh layout whether more pages remain. Tapping a record opens SquareDetailActivity for
 * its article.
 */
package com.welrevan.hljk.square.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.square.adapter.InteractiveRecordAdapter;
import com.welrevan.hljk.square.api.PresenterSquare;
import com.welrevan.hljk.square.entity.InteractiveRecord;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class InteractiveRecordActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.srl_inter)
    SmartRefreshLayout        srl_inter;
    @BindView(R.id.rlv_inter)
    RecyclerView              rlv_inter;
    private InteractiveRecordAdapter recordAdapter;
    private PresenterSquare          presenterSquare;

    @Override
    public int getLayoutId() {
        return R.layout.activity_interactive_record;
    }

    @Override
    public void setInitView() {
        setTopBarTitle("互动记录");
        presenterSquare = new PresenterSquare(this);
        srl_inter.setEnableScrollContentWhenLoaded(true);
        // Load-more is not offered while the list is shorter than the screen. Content is disabled
        // during refresh and load, so rows cannot be tapped while the data is being replaced.
        srl_inter.setEnableLoadMoreWhenContentNotFull(false);
        srl_inter.setDisableContentWhenRefresh(true);
        srl_inter.setDisableContentWhenLoading(true);
        srl_inter.setOnRefreshLoadMoreListener(this);
        recordAdapter = new InteractiveRecordAdapter();
        rlv_inter.setLayoutManager(new LinearLayoutManager(mContext, 1, false));
        rlv_inter.setAdapter(recordAdapter);
        // The first page is requested directly rather than through an animated refresh. Passing
        // the layout makes the second argument of getInteractive true.
        onRefresh(srl_inter);
    }

    @Override
    public void setOthers() {
        recordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(mContext, SquareDetailActivity.class);
                // Position i indexes the adapter's current data, so the record comes from the list
                // last set or appended in showData; its article id travels under the key "id".
                intent.putExtra("id", recordAdapter.getData().get(i).getArticle_id());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void showData(int what, Object data) {
        // Late callbacks after the screen is gone are dropped without touching the views. A null
        // result only ends the refresh or load.
        if (null == srl_inter || null == mContext || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        if (data == null) {
            srl_inter.finishRefresh();
            srl_inter.finishLoadMore();
            return;
        }
        List<InteractiveRecord> iList = (List<InteractiveRecord>) data;
        // Page 1 replaces the whole list, so a refresh discards earlier pages; an empty first page
        // shows an EmptyView instead.
        if (pagePos == 1) {
            recordAdapter.setNewInstance(iList);
            if (iList.size() == 0) {
                recordAdapter.setEmptyView(new EmptyView(mContext));
            }
        } else {
            recordAdapter.addData(iList);
        }
        // A page shorter than pageNum is taken as the last one. With pageNum 10, a page of 7
        // records stops load-more, while a full page of 10 re-enables it.
        if (iList.size() < pageNum) {
            srl_inter.finishLoadMoreWithNoMoreData();
        } else {
            srl_inter.resetNoMoreData();
        }
        if (null != srl_inter) {
            srl_inter.finishRefresh();
            srl_inter.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pagePos = 1;
        presenterSquare.getInteractive(0, refreshLayout != null, pagePos);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is advanced before the request, so showData sees pagePos above 1 and
        // appends.
        pagePos++;
        presenterSquare.getInteractive(0, refreshLayout != null, pagePos);
    }
}
