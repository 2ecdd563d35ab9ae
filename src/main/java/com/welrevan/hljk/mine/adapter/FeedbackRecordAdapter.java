/*
 * Binds submitted feedback entries to the feedback_item_record layout via BaseQuickAdapter,
 * showing each message and its time. The list passed to the constructor becomes the adapter's
 * initial data.
 */
package com.welrevan.hljk.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.VoFeed;

import java.util.List;

public class FeedbackRecordAdapter extends BaseQuickAdapter<VoFeed, BaseViewHolder> {
    public FeedbackRecordAdapter(List<VoFeed> data) {
        super(R.layout.feedback_item_record,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoFeed item) {
        helper.setText(R.id.tv_feedback_content, item.getMessage());
        helper.setText(R.id.tv_feedback_time, item.getAddtime());
    }
}
