/*
 * Binds a ranked list of health items in which every row holds two alternative layouts, and the
 * row's adapter position decides which one shows. The first three rows use the "line" layout with
 * a numbered badge, and later rows use the "part" layout. Both layouts are filled with the same
 * title and read count, so either can be displayed. The cover loads through GlideUtils, and the
 * divider is hidden on the last row.
 */
package com.welrevan.hljk.general.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.HealthMultipleInfo;
import com.welrevan.hljk.host.sub.GlideUtils;

import java.util.List;

public class HomeLifeSchoolAdapter extends BaseQuickAdapter<HealthMultipleInfo, BaseViewHolder> {
    public HomeLifeSchoolAdapter(List<HealthMultipleInfo> data) {
        super(R.layout.home_item_life_problem, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HealthMultipleInfo info) {
        ConstraintLayout cl_line = holder.getView(R.id.cl_line);
        ConstraintLayout cl_part = holder.getView(R.id.cl_part);
        ImageView iv_no = holder.getView(R.id.iv_no);
        TextView tv_title_line = holder.getView(R.id.tv_title_line);
        TextView tv_title_part = holder.getView(R.id.tv_title_part);
        SelectableRoundedImageView riv_cover = holder.getView(R.id.riv_cover);
        TextView tv_look_line = holder.getView(R.id.tv_look_line);
        TextView tv_look_part = holder.getView(R.id.tv_look_part);

        // The cover is loaded whichever layout ends up visible.
        GlideUtils.loadImageCC(getContext(), info.getCover(), riv_cover);

        String title = info.getTitle();
        tv_title_line.setText(title);
        tv_title_part.setText(title);

        // One count feeds both formats: a read_num of 120 gives 120人观看 in the line layout and
        // 阅读:120 in the part layout.
        final int read_num = info.getRead_num();
        tv_look_line.setText(read_num + "人观看");
        tv_look_part.setText("阅读:" + read_num);

        // Position, not any field of the item, picks the layout, so rows inserted above shift
        // which items rank in the top three once rebound.
        int adapterPosition = holder.getPosition();
        switch (adapterPosition) {
            case 0:
                iv_no.setImageResource(R.drawable.ic_num_1);
                cl_line.setVisibility(View.VISIBLE);
                cl_part.setVisibility(View.GONE);
                break;
            case 1:
                iv_no.setImageResource(R.drawable.ic_num_2);
                cl_line.setVisibility(View.VISIBLE);
                cl_part.setVisibility(View.GONE);
                break;
            case 2:
                iv_no.setImageResource(R.drawable.ic_num_3);
                cl_line.setVisibility(View.VISIBLE);
                cl_part.setVisibility(View.GONE);
                break;
            // Position 3 and beyond switch to the part layout and set no badge image.
            default:
                cl_line.setVisibility(View.GONE);
                cl_part.setVisibility(View.VISIBLE);
                break;
        }

        // Same last-row rule as the article list: in a 5-row list only position 4 gets INVISIBLE.
        int position = holder.getPosition();
        int itemCount = getItemCount();
        View view = holder.getView(R.id.view_line);
        view.setVisibility(position == itemCount - 1 ? View.INVISIBLE : View.VISIBLE);
    }
}
