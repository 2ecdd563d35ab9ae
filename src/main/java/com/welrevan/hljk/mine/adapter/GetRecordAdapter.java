/*
 * Lists claim records, one card per GetRecordBean.DataBean. Each card shows its claim time and a
 * nested vertical list of its info_list entries, drawn by VouchersRecordAdapter. A tap on an inner
 * entry goes to the AdapterClickListener given at construction, with both the outer row position
 * and the inner index, so the caller can find the exact entry.
 */
package com.welrevan.hljk.mine.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.GetRecordBean;
import com.welrevan.hljk.square.listener.AdapterClickListener;

public class GetRecordAdapter extends BaseQuickAdapter<GetRecordBean.DataBean, BaseViewHolder> {
    /**
     * May be null, in which case inner taps are ignored.
     */
    private AdapterClickListener clickListener;
    public GetRecordAdapter(AdapterClickListener clickListener) {
        super(R.layout.item_get_record);
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GetRecordBean.DataBean dataBean) {
        baseViewHolder.setText(R.id.tv_record_time, "领取时间:" + dataBean.getCreatetime());
        RecyclerView rvRecord = baseViewHolder.getView(R.id.rv_record);
        // A null or empty info_list sets the nested list to GONE, so a recycled card that showed
        // entries before does not keep showing them.
        if (dataBean.getInfo_list() != null && dataBean.getInfo_list().size() > 0) {
            rvRecord.setVisibility(View.VISIBLE);
            // Vertical scrolling is turned off for the inner list, so scroll gestures are left to
            // the outer list.
            rvRecord.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // A new inner adapter is made on each bind, so nothing from the record this view
            // showed before carries over.
            VouchersRecordAdapter recordAdapter = new VouchersRecordAdapter();
            rvRecord.setAdapter(recordAdapter);
            recordAdapter.setNewInstance(dataBean.getInfo_list());
            recordAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                    if (clickListener != null) {
                        // getLayoutPosition is read when the tap happens, not at bind time, so it
                        // gives the card's current position; the last two arguments are always 0
                        // and null.
                        clickListener.onAdapterClick(baseViewHolder.getLayoutPosition(), i, 0, null);
                    }
                }
            });

        } else {
            rvRecord.setVisibility(View.GONE);
        }
    }
}
