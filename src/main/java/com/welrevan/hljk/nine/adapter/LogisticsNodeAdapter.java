/*
 * Draws a logistics timeline. Each LogisticsNodeInfo row gets its text and time, an icon chosen by
 * its position, and connector lines above and below. The first row's icon depends on a status set
 * from outside through setNowStatus.
 */
package com.welrevan.hljk.nine.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.entity.LogisticsNodeInfo;

import java.util.List;

public class LogisticsNodeAdapter extends BaseQuickAdapter<LogisticsNodeInfo, BaseViewHolder> {

    /**
     * Defaults to 0. setNowStatus does not refresh the list, so it must be called before rows are
     * bound or be followed by a notify call.
     */
    private int status;

    public LogisticsNodeAdapter(List data) {
        super(R.layout.logistics_item_node, data);
    }

    public void setNowStatus(int status) {
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsNodeInfo item) {
        View view_line_top = helper.getView(R.id.view_line_top);
        View view_line_bottom = helper.getView(R.id.view_line_bottom);
        ImageView iv_item_logistics_icon = helper.getView(R.id.iv_item_logistics_icon);
        helper.setText(R.id.tv_item_logistics_content, item.getContext());
        helper.setText(R.id.tv_item_logistics_time, item.getTime());
        // Both lines are reset first because a recycled row may have one hidden from an earlier
        // position.
        view_line_top.setVisibility(View.VISIBLE);
        view_line_bottom.setVisibility(View.VISIBLE);
        // The first row wins over the last: with a single node, its top line is hidden and its
        // bottom line stays visible.
        if (helper.getLayoutPosition() == 0) {
            switch (status) {
                case 4:
                case 5:
                    iv_item_logistics_icon.setImageResource(R.drawable.logistics_ic_over);
                    break;
                default:
                    iv_item_logistics_icon.setImageResource(R.drawable.logistics_ic_start);
                    break;
            }
            view_line_top.setVisibility(View.INVISIBLE);
        } else if (helper.getLayoutPosition() == getData().size() - 1) {
            iv_item_logistics_icon.setImageResource(R.drawable.logistics_ic_start);
            view_line_bottom.setVisibility(View.INVISIBLE);
        } else {
            iv_item_logistics_icon.setImageResource(R.drawable.logistics_ic_car);
        }
    }
}
